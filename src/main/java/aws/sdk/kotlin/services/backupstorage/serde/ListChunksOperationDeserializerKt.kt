/*
 * Holds the two body-level helpers used by ListChunksOperationDeserializer. The error helper
 * parses the restJson1 error code and message, picks an exception deserializer by code, attaches
 * error metadata and throws. The success helper walks the JSON object by descriptor index, fills
 * chunkList and nextToken, and skips unknown keys.
 */
package aws.sdk.kotlin.services.backupstorage.serde

import aws.sdk.kotlin.services.backupstorage.model.BackupStorageException
import aws.sdk.kotlin.services.backupstorage.model.Chunk
import aws.sdk.kotlin.services.backupstorage.model.ListChunksResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwListChunksError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The already-read payload is wrapped back into the response and the call, so the per-code
    // deserializers and the metadata step all see the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as a restJson1 error yields a generic
        // BackupStorageException with the parse failure as its cause and null error details.
        throw BackupStorageException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // A code not listed here, including a null code, falls to the generic exception with only the
    // parsed message; for example, "ThrottlingException" takes the else branch.
    val ex = when (errorDetails.code) {
        "ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RetryableException" -> RetryableExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "IllegalArgumentException" -> IllegalArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceInternalException" -> ServiceInternalExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> BackupStorageException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, so every branch carries the parsed error
    // details and the wrapped response.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListChunksOperationBody(builder: ListChunksResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The descriptors are built on each call; registering them in OBJ_DESCRIPTOR gives each one
    // the index that findNextFieldIndex reports back.
    val CHUNKLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ChunkList"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHUNKLIST_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The loop reads fields until findNextFieldIndex returns null at the end of the
            // object. Unrecognised keys are skipped, so extra fields in the body do not stop
            // parsing.
            when (findNextFieldIndex()) {
                CHUNKLIST_DESCRIPTOR.index -> builder.chunkList =
                    deserializer.deserializeList(CHUNKLIST_DESCRIPTOR) {
                        val chunks = mutableListOf<Chunk>()
                        while (hasNextElement()) {
                            // null elements are consumed and skipped
                            if (!nextHasValue()) {
                                deserializeNull()
                                continue
                            }
                            // Non-null elements are read from the shared deserializer, so a list
                            // like [c1, null, c2] yields two chunks.
                            chunks.add(deserializeChunkDocument(deserializer))
                        }
                        // An empty or all-null ChunkList gives an empty list, not null.
                        chunks
                    }
                // If the NextToken key is missing, builder.nextToken stays unset.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
