/*
 * Builds the HTTP request for GetChunk: a GET with no body, whose path carries the storage job id
 * and the chunk token.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.GetChunkRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetChunkOperationSerializer : HttpSerialize<GetChunkRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetChunkRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Both values are label-encoded before they go into the path; for example, job id job1
            // and token t2 give /restore-jobs/job1/chunk/t2.
            path = "/restore-jobs/${input.storageJobId.toString().encodeLabel()}/chunk/${input.chunkToken.toString().encodeLabel()}"
        }
        return builder
    }
}
