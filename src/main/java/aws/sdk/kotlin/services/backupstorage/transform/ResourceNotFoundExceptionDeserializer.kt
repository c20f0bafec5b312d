/*
 * Turns an error response into a ResourceNotFoundException. It reads the whole body and, unless
 * readAll gives null, has deserializeResourceNotFoundExceptionError fill the builder's message
 * before building.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ResourceNotFoundExceptionDeserializer : HttpDeserialize<ResourceNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()
        val payload = call.response.body.readAll()
        // A null payload skips parsing, so the returned exception has no message.
        if (payload != null) {
            deserializeResourceNotFoundExceptionError(builder, payload)
        }

        return builder.build()
    }
}
