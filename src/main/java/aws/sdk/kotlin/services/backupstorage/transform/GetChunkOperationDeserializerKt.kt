/*
 * Builds and throws the exception for a failed GetChunk reply. The body is read once into memory
 * and wrapped back into the response, so the per-code deserializers and the error metadata all
 * work from the same bytes. The error code parsed from the restJson1 payload picks the matching
 * deserializer, and an unknown or absent code falls back to a generic BackupStorageException.
 */
@file:JvmName("GetChunkOperationDeserializerKt")

package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.BackupStorageException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwGetChunkError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the payload cannot be parsed, a generic exception is thrown with response metadata but
    // null error details, and the code dispatch below is skipped.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw BackupStorageException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    val ex = when (errorDetails.code) {
        "KMSInvalidKeyUsageException" -> KmsInvalidKeyUsageExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "RetryableException" -> RetryableExceptionDeserializer().deserialize(context, wrappedCall)
        "IllegalArgumentException" -> IllegalArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ServiceInternalException" -> ServiceInternalExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> BackupStorageException(errorDetails.message)
    }
    // Attaches the response and the parsed error details to whichever exception was chosen, just
    // before throwing it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
