// Stand-in for the runtime's serde descriptors and struct helpers; the JSON work is in serde.json.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Three kinds only; the runtime also has Integer, List, Map, Struct and more.
 */
enum class SerialKind { String, Enum, Boolean }

/** [kind] is taken as callers pass it; JSON needs only the serial name. */
class SdkFieldDescriptor(@Suppress("UNUSED_PARAMETER") kind: SerialKind, val serialName: JsonSerialName) {
    /** Set by [SdkObjectDescriptor.build], in the order the fields are added. */
    var index: Int = -1
        internal set
}

class SdkObjectDescriptor private constructor(val fields: List<SdkFieldDescriptor>) {
    class Builder {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }

    companion object {
        fun build(block: Builder.() -> Unit): SdkObjectDescriptor = SdkObjectDescriptor(Builder().apply(block).fields)
    }
}

fun <T> JsonDeserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: JsonDeserializer.() -> T): T {
    beginStruct(descriptor)
    return block()
}

fun JsonSerializer.serializeStruct(descriptor: SdkObjectDescriptor, block: JsonSerializer.() -> Unit) {
    beginStruct()
    block()
    endStruct()
}
