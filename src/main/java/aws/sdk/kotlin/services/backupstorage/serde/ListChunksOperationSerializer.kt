/*
 * Builds the GET request for ListChunks. Both labels are required and go into a five-segment path,
 * while the optional paging values become query parameters.
 */
package aws.sdk.kotlin.services.backupstorage.serde

import aws.sdk.kotlin.services.backupstorage.model.ListChunksRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class ListChunksOperationSerializer : HttpSerializer.NonStreaming<ListChunksRequest> {
    override fun serialize(context: ExecutionContext, input: ListChunksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        with(builder.url) {
            // Each require throws IllegalArgumentException before any path segment is added if its
            // label is null.
            require(input.storageJobId != null) { "storageJobId is bound to the URI and must not be null" }
            require(input.objectToken != null) { "objectToken is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restore-jobs"))
                // Labels use SmithyLabel encoding and fixed segments use Path encoding, giving
                // restore-jobs/{storageJobId}/chunks/{objectToken}/list.
                add(PercentEncoding.SmithyLabel.encode(input.storageJobId))
                add(PercentEncoding.Path.encode("chunks"))
                add(PercentEncoding.SmithyLabel.encode(input.objectToken))
                add(PercentEncoding.Path.encode("list"))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // Null paging values are left out entirely; for example, maxResults 50 with no
                // token gives only max-results=50.
                if (input.maxResults != null) add("max-results", input.maxResults.toString())
                if (input.nextToken != null) add("next-token", input.nextToken)
            }
        }

        return builder
    }
}
