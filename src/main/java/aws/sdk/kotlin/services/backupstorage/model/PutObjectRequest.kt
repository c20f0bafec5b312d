/*
 * Immutable input for writing an object: job and object names, an optional inline chunk with its
 * checksum, checksum algorithm and length, a metadata string, the whole object's checksum and
 * algorithm, and a duplicate flag. Callers set the fields in the lambda given to invoke, which
 * applies it to a fresh Builder and builds.
 */
package aws.sdk.kotlin.services.backupstorage.model

import aws.smithy.kotlin.runtime.content.ByteStream

class PutObjectRequest private constructor(builder: Builder) {
    val backupJobId: String? = builder.backupJobId
    val objectName: String? = builder.objectName
    val inlineChunk: ByteStream? = builder.inlineChunk
    val inlineChunkChecksum: String? = builder.inlineChunkChecksum
    /**
     * A plain String, unlike the DataChecksumAlgorithm in the response, so any text passes through
     * this class unchecked.
     */
    val inlineChunkChecksumAlgorithm: String? = builder.inlineChunkChecksumAlgorithm
    val inlineChunkLength: Long = builder.inlineChunkLength
    val metadataString: String? = builder.metadataString
    val objectChecksum: String? = builder.objectChecksum
    val objectChecksumAlgorithm: SummaryChecksumAlgorithm? = builder.objectChecksumAlgorithm
    val throwOnDuplicate: Boolean = builder.throwOnDuplicate

    class Builder {
        var backupJobId: String? = null
        var objectName: String? = null
        var inlineChunk: ByteStream? = null
        var inlineChunkChecksum: String? = null
        var inlineChunkChecksumAlgorithm: String? = null
        /**
         * Set by hand, not taken from inlineChunk; the example sets 5 for the five bytes of hello.
         */
        var inlineChunkLength: Long = 0L
        var metadataString: String? = null
        var objectChecksum: String? = null
        var objectChecksumAlgorithm: SummaryChecksumAlgorithm? = null
        /**
         * False unless set, so a request built without it does not ask to throw on a duplicate.
         */
        var throwOnDuplicate: Boolean = false

        fun build(): PutObjectRequest = PutObjectRequest(this)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): PutObjectRequest = Builder().apply(block).build()
    }
}
