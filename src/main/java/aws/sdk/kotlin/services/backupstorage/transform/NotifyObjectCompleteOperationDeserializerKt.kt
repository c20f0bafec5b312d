/*
 * Holds two pieces of NotifyObjectComplete decoding. Error responses are handed straight to
 * PutObject's error mapping, so both operations throw the same exception types for the same codes.
 * Successful bodies are parsed from JSON into a NotifyObjectCompleteResponse builder, which the
 * caller builds afterwards.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.NotifyObjectCompleteResponse
import aws.sdk.kotlin.services.backupstorage.model.SummaryChecksumAlgorithm
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Always throws. NotifyObjectComplete writes to a backup job as PutObject does, and the service
 * answers both with the same errors, so PutObject's mapping serves both.
 */
internal suspend fun throwNotifyObjectCompleteError(context: ExecutionContext, call: HttpCall): Nothing =
    throwPutObjectError(context, call)

/**
 * Reads the two known keys from a JSON object into the builder; keys absent from the body leave
 * their builder fields null.
 */
internal fun deserializeNotifyObjectCompleteOperationBody(builder: NotifyObjectCompleteResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val OBJECTCHECKSUM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ObjectChecksum"))
    // Declared as an enum but read as a string, and mapped by the loop below.
    val OBJECTCHECKSUMALGORITHM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ObjectChecksumAlgorithm"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(OBJECTCHECKSUM_DESCRIPTOR)
        field(OBJECTCHECKSUMALGORITHM_DESCRIPTOR)
    }

    // findNextFieldIndex yields the index of each recognised key in turn and null once the object
    // ends, which stops the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                OBJECTCHECKSUM_DESCRIPTOR.index -> builder.objectChecksum = deserializeString()
                // fromValue turns SUMMARY into the Summary object and any other text into
                // SdkUnknown holding it. For example,
                // {"ObjectChecksum":"abc123","ObjectChecksumAlgorithm":"SUMMARY"} gives
                // objectChecksum abc123 with Summary, and an algorithm of CRC would give
                // SdkUnknown("CRC").
                OBJECTCHECKSUMALGORITHM_DESCRIPTOR.index -> builder.objectChecksumAlgorithm = SummaryChecksumAlgorithm.fromValue(deserializeString())
                // Without this break the loop would never end, since only null marks the end of
                // the object.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
