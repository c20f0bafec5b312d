/*
 * Turns a GetChunk HTTP reply into a GetChunkResponse. Failed statuses go to throwGetChunkError,
 * which always throws. Successful replies are read from their headers, and the body is kept as a
 * stream.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.DataChecksumAlgorithm
import aws.sdk.kotlin.services.backupstorage.model.GetChunkResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetChunkOperationDeserializer : HttpDeserialize<GetChunkResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetChunkResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetChunkError(context, call)
        }

        return GetChunkResponse {
            checksum = response.headers["x-amz-checksum"]
            checksumAlgorithm = response.headers["x-amz-checksum-algorithm"]?.let { DataChecksumAlgorithm.fromValue(it) }
            // A missing length header gives 0L, while non-numeric text makes toLong throw; for
            // example, "4096" becomes 4096L.
            length = response.headers["x-amz-data-length"]?.toLong() ?: 0L
            data = response.body.toByteStream()
        }
    }
}
