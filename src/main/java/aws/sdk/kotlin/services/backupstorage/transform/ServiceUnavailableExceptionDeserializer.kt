/*
 * Turns an error response into a ServiceUnavailableException. It reads the whole body and, when
 * readAll gives a payload, hands it to deserializeServiceUnavailableExceptionError to fill the
 * message before building.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.ServiceUnavailableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ServiceUnavailableExceptionDeserializer : HttpDeserialize<ServiceUnavailableException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ServiceUnavailableException {
        val builder = ServiceUnavailableException.Builder()
        val payload = call.response.body.readAll()
        // A null payload is not parsed, so the returned exception has a null message.
        if (payload != null) {
            deserializeServiceUnavailableExceptionError(builder, payload)
        }

        return builder.build()
    }
}
