/*
 * A BackupStorageException subtype carrying only a message, made only through Builder.build()
 * since the constructor is private.
 */
package aws.sdk.kotlin.services.backupstorage.model

class DataAlreadyExistsException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): DataAlreadyExistsException = DataAlreadyExistsException(this)
    }
}
