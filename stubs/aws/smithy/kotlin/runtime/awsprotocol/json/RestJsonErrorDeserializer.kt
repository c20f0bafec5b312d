// Stand-in for the runtime's restJson1 error reader; the JSON is read by jackson-core.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonToken

object RestJsonErrorDeserializer {
    /** Throws when the payload is not a JSON object. */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = mutableMapOf<String, String?>()
        if (payload != null && payload.isNotEmpty()) {
            JsonFactory().createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw JsonParseException(parser, "error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    parser.nextToken()
                    body[name] = parser.valueAsString
                    parser.skipChildren()
                }
            }
        }
        val code = headers["X-Amzn-Errortype"] ?: body["code"] ?: body["__type"]
        return ErrorDetails(
            code?.substringBefore(':')?.substringAfter('#'),
            body["message"] ?: body["Message"],
            headers["X-Amzn-Requestid"],
        )
    }
}
