/*
 * Immutable result of writing an object: the inline chunk's checksum and the object's checksum,
 * each with its algorithm. The algorithm fields are sealed types, so an unknown wire name can
 * arrive as SdkUnknown.
 */
package aws.sdk.kotlin.services.backupstorage.model

class PutObjectResponse private constructor(builder: Builder) {
    val inlineChunkChecksum: String? = builder.inlineChunkChecksum
    val inlineChunkChecksumAlgorithm: DataChecksumAlgorithm? = builder.inlineChunkChecksumAlgorithm
    val objectChecksum: String? = builder.objectChecksum
    val objectChecksumAlgorithm: SummaryChecksumAlgorithm? = builder.objectChecksumAlgorithm

    class Builder {
        var inlineChunkChecksum: String? = null
        var inlineChunkChecksumAlgorithm: DataChecksumAlgorithm? = null
        var objectChecksum: String? = null
        var objectChecksumAlgorithm: SummaryChecksumAlgorithm? = null

        fun build(): PutObjectResponse = PutObjectResponse(this)
    }
}
