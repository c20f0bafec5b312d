// Stand-in for the runtime's HTTP types: methods, status, headers, bodies, response and call.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.util.TreeMap

/**
 * Only GET and PUT; the runtime also defines POST, DELETE and others.
 */
enum class HttpMethod { GET, PUT }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names are looked up without regard to case. */
class Headers(values: Map<String, String> = emptyMap()) {
    val entries = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(values) }

    operator fun get(name: String): String? = entries[name]

    fun setMissing(name: String, value: String) {
        entries.putIfAbsent(name, value)
    }
}

abstract class HttpBody {
    object Empty : HttpBody()
}

/** The body's bytes, or null when there is no body. */
fun HttpBody.readAll(): ByteArray? = (this as? ByteArrayContent)?.bytes

fun HttpBody.toByteStream(): ByteStream? = readAll()?.let { ByteStream(it) }

fun ByteStream.toHttpBody(): HttpBody = ByteArrayContent(bytes)

class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
