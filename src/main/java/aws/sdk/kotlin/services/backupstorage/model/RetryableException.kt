/*
 * A BackupStorageException subtype that carries only a message, built only through
 * Builder.build().
 */
package aws.sdk.kotlin.services.backupstorage.model

class RetryableException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): RetryableException = RetryableException(this)
    }
}
