/*
 * Immutable input for starting an object upload: backup job id, object name and whether to throw
 * on a duplicate. Callers fill these in the lambda that invoke applies to a fresh Builder.
 */
package aws.sdk.kotlin.services.backupstorage.model

class StartObjectRequest private constructor(builder: Builder) {
    val backupJobId: String? = builder.backupJobId
    val objectName: String? = builder.objectName
    val throwOnDuplicate: Boolean = builder.throwOnDuplicate

    class Builder {
        var backupJobId: String? = null
        var objectName: String? = null
        /**
         * Defaults to false; the example sets it to true.
         */
        var throwOnDuplicate: Boolean = false

        fun build(): StartObjectRequest = StartObjectRequest(this)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): StartObjectRequest = Builder().apply(block).build()
    }
}
