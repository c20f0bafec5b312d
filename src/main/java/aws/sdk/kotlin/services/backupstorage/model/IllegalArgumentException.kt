/*
 * A BackupStorageException subtype carrying only a message, made only through Builder.build(); it
 * shadows the standard IllegalArgumentException wherever this package is imported.
 */
package aws.sdk.kotlin.services.backupstorage.model

class IllegalArgumentException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): IllegalArgumentException = IllegalArgumentException(this)
    }
}
