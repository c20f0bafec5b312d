package aws.sdk.kotlin.services.backupstorage.serde

import aws.sdk.kotlin.services.backupstorage.model.KmsInvalidKeyUsageException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class KmsInvalidKeyUsageExceptionDeserializer : HttpDeserializer.NonStreaming<KmsInvalidKeyUsageException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): KmsInvalidKeyUsageException {
        val response = call.response
        val builder = KmsInvalidKeyUsageException.Builder()
        // When the payload is null the body is not parsed, and the exception is built from
        // whatever the builder already holds.
        if (payload != null) {
            deserializeKmsInvalidKeyUsageExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
