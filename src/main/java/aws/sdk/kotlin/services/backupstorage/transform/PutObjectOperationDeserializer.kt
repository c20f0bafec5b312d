/*
 * Turns the HTTP response of a PutObject call into a PutObjectResponse, or throws a typed
 * exception when the call failed. On a success status the JSON body, if present, is read field by
 * field into a response builder. On any other status the body is read once, its error code is
 * parsed, and the code picks a matching exception deserializer. Unknown codes fall back to a
 * generic BackupStorageException. Each thrown exception carries metadata taken from the response.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.BackupStorageException
import aws.sdk.kotlin.services.backupstorage.model.DataChecksumAlgorithm
import aws.sdk.kotlin.services.backupstorage.model.PutObjectResponse
import aws.sdk.kotlin.services.backupstorage.model.SummaryChecksumAlgorithm
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PutObjectOperationDeserializer : HttpDeserialize<PutObjectResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): PutObjectResponse {
        val response = call.response
        // throwPutObjectError returns Nothing, so a failed status never reaches the body parsing
        // below.
        if (!response.status.isSuccess()) {
            throwPutObjectError(context, call)
        }

        val builder = PutObjectResponse.Builder()
        val payload = response.body.readAll()
        // With no body the builder is built untouched, so all four checksum fields stay at their
        // builder defaults.
        if (payload != null) {
            deserializePutObjectOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * Always throws. A body that cannot be parsed as an error yields a generic exception with the
 * parse failure as its cause; otherwise the error code chooses the exception type.
 */
internal suspend fun throwPutObjectError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body, so the response is rebuilt around the read bytes so that each
    // exception deserializer and the metadata step can read the payload again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = BackupStorageException("Failed to parse response as 'restJson1' error", ex)
        // No parsed error details exist on this path, so null is passed and only response-level
        // metadata is attached.
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Codes are matched exactly as strings; for example a code of "ThrottlingException" builds a
    // throttling exception, while any unlisted code keeps only the service's message.
    val e = when (errorDetails.code) {
        "NotReadableInputStreamException" -> NotReadableInputStreamExceptionDeserializer().deserialize(context, wrappedCall)
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSInvalidKeyUsageException" -> KmsInvalidKeyUsageExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "RetryableException" -> RetryableExceptionDeserializer().deserialize(context, wrappedCall)
        "IllegalArgumentException" -> IllegalArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ServiceInternalException" -> ServiceInternalExceptionDeserializer().deserialize(context, wrappedCall)
        else -> BackupStorageException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

private fun deserializePutObjectOperationBody(builder: PutObjectResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Field indexes come from the order of the field() calls below, which is what
    // findNextFieldIndex returns and the when branches compare against.
    val INLINECHUNKCHECKSUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("InlineChunkChecksum"))
    val INLINECHUNKCHECKSUMALGORITHM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InlineChunkChecksumAlgorithm"))
    val OBJECTCHECKSUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectChecksum"))
    val OBJECTCHECKSUMALGORITHM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ObjectChecksumAlgorithm"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INLINECHUNKCHECKSUM_DESCRIPTOR)
        field(INLINECHUNKCHECKSUMALGORITHM_DESCRIPTOR)
        field(OBJECTCHECKSUM_DESCRIPTOR)
        field(OBJECTCHECKSUMALGORITHM_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index marks the end of the JSON object, and keys outside the four descriptors
            // are skipped rather than rejected.
            when (findNextFieldIndex()) {
                INLINECHUNKCHECKSUM_DESCRIPTOR.index -> builder.inlineChunkChecksum = deserializeString()
                // Both algorithm fields arrive as plain strings and are mapped to their enum types
                // through fromValue.
                INLINECHUNKCHECKSUMALGORITHM_DESCRIPTOR.index -> builder.inlineChunkChecksumAlgorithm = DataChecksumAlgorithm.fromValue(deserializeString())
                OBJECTCHECKSUM_DESCRIPTOR.index -> builder.objectChecksum = deserializeString()
                OBJECTCHECKSUMALGORITHM_DESCRIPTOR.index -> builder.objectChecksumAlgorithm = SummaryChecksumAlgorithm.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
