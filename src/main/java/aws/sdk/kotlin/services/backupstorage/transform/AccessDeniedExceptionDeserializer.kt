/*
 * Turns an error response into an AccessDeniedException by reading the whole response body and
 * passing the bytes, when readAll gives any, to deserializeAccessDeniedExceptionError to fill a
 * fresh builder before building it. A null payload skips parsing and leaves the message null.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.AccessDeniedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AccessDeniedExceptionDeserializer : HttpDeserialize<AccessDeniedException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AccessDeniedException {
        val builder = AccessDeniedException.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeAccessDeniedExceptionError(builder, payload)
        }

        return builder.build()
    }
}
