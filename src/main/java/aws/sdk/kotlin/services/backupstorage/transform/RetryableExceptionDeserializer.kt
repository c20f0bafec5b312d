/*
 * Builds a RetryableException from an error response by reading the full body and passing the
 * bytes, when readAll gives any, to deserializeRetryableExceptionError to set the message.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.RetryableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RetryableExceptionDeserializer : HttpDeserialize<RetryableException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RetryableException {
        val builder = RetryableException.Builder()
        val payload = call.response.body.readAll()
        // A null payload skips parsing; the exception is still returned, with a null message.
        if (payload != null) {
            deserializeRetryableExceptionError(builder, payload)
        }

        return builder.build()
    }
}
