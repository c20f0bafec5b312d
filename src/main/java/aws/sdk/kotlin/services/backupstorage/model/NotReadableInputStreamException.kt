/*
 * A BackupStorageException subtype that carries only a message and is created only through
 * Builder.build(), since the constructor is private.
 */
package aws.sdk.kotlin.services.backupstorage.model

class NotReadableInputStreamException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): NotReadableInputStreamException = NotReadableInputStreamException(this)
    }
}
