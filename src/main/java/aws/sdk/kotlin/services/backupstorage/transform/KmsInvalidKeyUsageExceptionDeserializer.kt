/*
 * Reads the whole response body and builds a KmsInvalidKeyUsageException from it, passing JSON
 * parsing to deserializeKmsInvalidKeyUsageExceptionError.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.KmsInvalidKeyUsageException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class KmsInvalidKeyUsageExceptionDeserializer : HttpDeserialize<KmsInvalidKeyUsageException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): KmsInvalidKeyUsageException {
        val payload = call.response.body.readAll()
        val builder = KmsInvalidKeyUsageException.Builder()
        // A null body means no parsing step, and the exception is built with its fields unset.
        if (payload != null) {
            deserializeKmsInvalidKeyUsageExceptionError(builder, payload)
        }
        return builder.build()
    }
}
