// Stand-in for the runtime's JSON serde, handing the reading and writing to jackson-core.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

class JsonSerialName(val name: String)

class JsonDeserializer(payload: ByteArray) {
    private val parser = JsonFactory().createParser(payload)
    private var fields = emptyList<SdkFieldDescriptor>()

    internal fun beginStruct(descriptor: SdkObjectDescriptor) {
        if (parser.nextToken() != JsonToken.START_OBJECT) throw JsonParseException(parser, "expected a JSON object")
        fields = descriptor.fields
    }

    /** The index of the next key's field, -1 for an unknown key, null at the end of the object. */
    fun findNextFieldIndex(): Int? {
        if (parser.nextToken() != JsonToken.FIELD_NAME) return null
        val name = parser.currentName()
        parser.nextToken()
        return fields.firstOrNull { it.serialName.name == name }?.index ?: -1
    }

    fun deserializeString(): String {
        if (parser.currentToken() != JsonToken.VALUE_STRING) throw JsonParseException(parser, "expected a string")
        return parser.text
    }

    fun skipValue() {
        parser.skipChildren()
    }
}

class JsonSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = JsonFactory().createGenerator(out)

    internal fun beginStruct() = generator.writeStartObject()

    internal fun endStruct() = generator.writeEndObject()

    /**
     * Only Boolean fields here; the runtime's serializer also writes strings and numbers.
     */
    fun field(descriptor: SdkFieldDescriptor, value: Boolean) = generator.writeBooleanField(descriptor.serialName.name, value)

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}
