/*
 * Reads the whole response body of a call and builds an IllegalArgumentException from it, passing
 * JSON field parsing to deserializeIllegalArgumentExceptionError.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.IllegalArgumentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class IllegalArgumentExceptionDeserializer : HttpDeserialize<IllegalArgumentException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): IllegalArgumentException {
        val payload = call.response.body.readAll()
        val builder = IllegalArgumentException.Builder()
        // When readAll gives null, parsing is skipped and the exception is built with no message.
        if (payload != null) {
            deserializeIllegalArgumentExceptionError(builder, payload)
        }
        return builder.build()
    }
}
