/*
 * Immutable result of a chunk read, copied once from a Builder. Fields left unset stay null,
 * except length, which stays 0, so an unset length reads the same as a zero one.
 */
package aws.sdk.kotlin.services.backupstorage.model

import aws.smithy.kotlin.runtime.content.ByteStream

class GetChunkResponse private constructor(builder: Builder) {
    val checksum: String? = builder.checksum
    val checksumAlgorithm: DataChecksumAlgorithm? = builder.checksumAlgorithm
    val length: Long = builder.length
    val data: ByteStream? = builder.data

    class Builder {
        var checksum: String? = null
        var checksumAlgorithm: DataChecksumAlgorithm? = null
        var length: Long = 0L
        var data: ByteStream? = null

        fun build(): GetChunkResponse = GetChunkResponse(this)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetChunkResponse = Builder().apply(block).build()
    }
}
