/*
 * A BackupStorageException subtype carrying only a message; the private constructor leaves
 * Builder.build() as its only factory.
 */
package aws.sdk.kotlin.services.backupstorage.model

class ServiceInternalException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ServiceInternalException = ServiceInternalException(this)
    }
}
