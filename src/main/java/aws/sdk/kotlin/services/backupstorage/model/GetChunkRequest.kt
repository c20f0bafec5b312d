/*
 * Immutable holder of a chunk read's two nullable string inputs. Callers set them inside the
 * lambda given to invoke, which applies it to a fresh Builder and builds.
 */
package aws.sdk.kotlin.services.backupstorage.model

class GetChunkRequest private constructor(builder: Builder) {
    val storageJobId: String? = builder.storageJobId
    val chunkToken: String? = builder.chunkToken

    class Builder {
        var storageJobId: String? = null
        var chunkToken: String? = null

        fun build(): GetChunkRequest = GetChunkRequest(this)
    }

    companion object {
        operator fun invoke(block: Builder.() -> Unit): GetChunkRequest = Builder().apply(block).build()
    }
}
