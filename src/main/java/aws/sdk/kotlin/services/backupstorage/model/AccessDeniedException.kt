/*
 * A BackupStorageException subtype carrying only a message; its private constructor leaves
 * Builder.build() as the only way to make one.
 */
package aws.sdk.kotlin.services.backupstorage.model

class AccessDeniedException private constructor(builder: Builder) : BackupStorageException(builder.message) {
    class Builder {
        var message: String? = null

        fun build(): AccessDeniedException = AccessDeniedException(this)
    }
}
