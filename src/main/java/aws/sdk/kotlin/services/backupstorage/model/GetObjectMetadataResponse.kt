/*
 * Immutable result of a metadata read: a metadata string plus a binary blob with its checksum, the
 * checksum's algorithm and its length, all copied once from a Builder that invoke fills.
 */
package aws.sdk.kotlin.services.backupstorage.model

import aws.smithy.kotlin.runtime.content.ByteStream

class GetObjectMetadataResponse private constructor(builder: Builder) {
    val metadataBlobChecksum: String? = builder.metadataBlobChecksum
    val metadataBlobChecksumAlgorithm: DataChecksumAlgorithm? = builder.metadataBlobChecksumAlgorithm
    /**
     * Defaults to 0 in the Builder, so a response that sets no length gives 0 here, not null.
     */
    val metadataBlobLength: Long = builder.metadataBlobLength
    val metadataString: String? = builder.metadataString
    /**
     * Left null when the Builder gets no blob; callers reading it need a null check, as the
     * example does.
     */
    val metadataBlob: ByteStream? = builder.metadataBlob

    class Builder {
        var metadataBlobChecksum: String? = null
        var metadataBlobChecksumAlgorithm: DataChecksumAlgorithm? = null
        var metadataBlobLength: Long = 0L
        var metadataString: String? = null
        var metadataBlob: ByteStream? = null

        fun build(): GetObjectMetadataResponse = GetObjectMetadataResponse(this)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetObjectMetadataResponse = Builder().apply(block).build()
    }
}
