/*
 * Writes the StartObject request body as a JSON object whose only possible field is
 * ThrowOnDuplicate, using a descriptor built again on each call.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.StartObjectRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeStartObjectOperationBody(context: ExecutionContext, input: StartObjectRequest): ByteArray {
    val serializer = JsonSerializer()
    val THROWONDUPLICATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ThrowOnDuplicate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(THROWONDUPLICATE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // ThrowOnDuplicate is written only when it is true. With false, the object is emitted with
        // no fields, so the body carries no ThrowOnDuplicate entry at all.
        if (input.throwOnDuplicate) field(THROWONDUPLICATE_DESCRIPTOR, input.throwOnDuplicate)
    }
    return serializer.toByteArray()
}
