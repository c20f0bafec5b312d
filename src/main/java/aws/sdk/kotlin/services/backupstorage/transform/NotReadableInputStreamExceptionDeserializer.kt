/*
 * Builds a NotReadableInputStreamException from an HTTP response by reading the whole body and,
 * when one is present, handing the bytes to deserializeNotReadableInputStreamExceptionError to
 * fill the builder.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.NotReadableInputStreamException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NotReadableInputStreamExceptionDeserializer : HttpDeserialize<NotReadableInputStreamException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): NotReadableInputStreamException {
        val builder = NotReadableInputStreamException.Builder()
        val payload = call.response.body.readAll()
        // With no body, the exception is still built, just without any field set here.
        if (payload != null) {
            deserializeNotReadableInputStreamExceptionError(builder, payload)
        }

        return builder.build()
    }
}
