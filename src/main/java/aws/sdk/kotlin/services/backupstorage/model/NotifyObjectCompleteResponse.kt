/*
 * Immutable result of completing an object: its checksum and the algorithm for it. With no invoke
 * helper, it is built by filling a Builder directly, as
 * deserializeNotifyObjectCompleteOperationBody does.
 */
package aws.sdk.kotlin.services.backupstorage.model

class NotifyObjectCompleteResponse private constructor(builder: Builder) {
    val objectChecksum: String? = builder.objectChecksum
    val objectChecksumAlgorithm: SummaryChecksumAlgorithm? = builder.objectChecksumAlgorithm

    class Builder {
        var objectChecksum: String? = null
        var objectChecksumAlgorithm: SummaryChecksumAlgorithm? = null

        fun build(): NotifyObjectCompleteResponse = NotifyObjectCompleteResponse(this)
    }
}
