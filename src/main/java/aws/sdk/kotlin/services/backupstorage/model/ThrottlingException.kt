/*
 * A BackupStorageException subtype that carries only a message, created only through
 * Builder.build().
 */
package aws.sdk.kotlin.services.backupstorage.model

class ThrottlingException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): ThrottlingException = ThrottlingException(this)
    }
}
