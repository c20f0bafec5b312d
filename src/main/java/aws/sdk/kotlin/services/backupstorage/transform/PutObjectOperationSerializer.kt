/*
 * Builds the HTTP PUT request for PutObject from a PutObjectRequest. The job id and object name go
 * into a fixed path, optional checksum and metadata values become query parameters, and the inline
 * chunk becomes the raw request body. Content-Type is set to application/octet-stream only when no
 * such header is already present.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.PutObjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class PutObjectOperationSerializer : HttpSerialize<PutObjectRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutObjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            val segments = buildList {
                add("backup-jobs")
                // encodeLabel percent-encodes each label, so a slash inside an id or name cannot
                // split it into extra path segments.
                add(input.backupJobId.toString().encodeLabel())
                add("object")
                add(input.objectName.toString().encodeLabel())
                add("put-object")
            }

            // For example, id "j1" and name "a" give "/backup-jobs/j1/object/a/put-object".
            path = segments.joinToString("/", prefix = "/")

            parameters {
                input.inlineChunkChecksum?.let { append("checksum", it) }
                input.inlineChunkChecksumAlgorithm?.let { append("checksum-algorithm", it) }
                // A length of zero and a false throwOnDuplicate are left out of the query rather
                // than sent.
                if (input.inlineChunkLength != 0L) { append("length", input.inlineChunkLength.toString()) }
                input.metadataString?.let { append("metadata-string", it) }
                input.objectChecksum?.let { append("object-checksum", it) }
                input.objectChecksumAlgorithm?.let { append("object-checksum-algorithm", it.value) }
                if (input.throwOnDuplicate) { append("throwOnDuplicate", input.throwOnDuplicate.toString()) }
            }
        }
        // A chunk that yields no HTTP body becomes HttpBody.Empty.
        input.inlineChunk?.let { builder.body = it.toHttpBody() ?: HttpBody.Empty }
        if (builder.body !is HttpBody.Empty) { builder.headers.setMissing("Content-Type", "application/octet-stream") }
        // Without an inline chunk the body stays at the builder's default, and this line still
        // adds the octet-stream Content-Type.
        if (input.inlineChunk == null) { builder.headers.setMissing("Content-Type", "application/octet-stream") }
        return builder
    }
}
