/*
 * Builds the HTTP request for StartObject: a PUT whose path holds the backup job id and the object
 * name, and whose JSON body comes from serializeStartObjectOperationBody.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.StartObjectRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class StartObjectOperationSerializer : HttpSerialize<StartObjectRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StartObjectRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // Each id is label-encoded before joining. For example, backupJobId job1 and
            // objectName obj give the path /backup-jobs/job1/object/obj.
            path = listOf("backup-jobs", input.backupJobId.toString().encodeLabel(), "object", input.objectName.toString().encodeLabel()).joinToString(separator = "/", prefix = "/")
        }

        val payload = serializeStartObjectOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // setMissing leaves in place any Content-Type already set on the builder.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")

        return builder
    }
}
