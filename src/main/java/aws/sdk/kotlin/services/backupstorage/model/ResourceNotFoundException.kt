/*
 * A BackupStorageException subtype carrying only a message, which only Builder.build() can create
 * because the constructor is private.
 */
package aws.sdk.kotlin.services.backupstorage.model

class ResourceNotFoundException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ResourceNotFoundException = ResourceNotFoundException(this)
    }
}
