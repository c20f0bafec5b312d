/*
 * Turns an error response into a ServiceInternalException: it reads the whole body and, unless
 * readAll gives null, has deserializeServiceInternalExceptionError set the builder's message, then
 * builds it.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.ServiceInternalException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ServiceInternalExceptionDeserializer : HttpDeserialize<ServiceInternalException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ServiceInternalException {
        val builder = ServiceInternalException.Builder()
        val payload = call.response.body.readAll()
        // When the payload is null the parser is skipped and the exception carries no message.
        if (payload != null) {
            deserializeServiceInternalExceptionError(builder, payload)
        }

        return builder.build()
    }
}
