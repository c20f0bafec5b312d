package aws.sdk.kotlin.services.backupstorage.serde

import aws.sdk.kotlin.services.backupstorage.model.IllegalArgumentException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class IllegalArgumentExceptionDeserializer : HttpDeserializer.NonStreaming<IllegalArgumentException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): IllegalArgumentException {
        val response = call.response
        val builder = IllegalArgumentException.Builder()
        // With no payload the body is not parsed, and the exception is built from whatever the
        // builder already holds.
        if (payload != null) {
            deserializeIllegalArgumentExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
