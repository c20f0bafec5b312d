/*
 * Builds a ThrottlingException from an error response by reading the whole body and, when readAll
 * gives a payload, letting deserializeThrottlingExceptionError fill the message.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.ThrottlingException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ThrottlingExceptionDeserializer : HttpDeserialize<ThrottlingException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ThrottlingException {
        val builder = ThrottlingException.Builder()
        val payload = call.response.body.readAll()
        // A null payload skips parsing and leaves the exception without a message.
        if (payload != null) {
            deserializeThrottlingExceptionError(builder, payload)
        }

        return builder.build()
    }
}
