// Stand-in for the runtime's path label encoding.
package aws.smithy.kotlin.runtime.http.util

private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

/** Percent-encodes the UTF-8 bytes of a path label, keeping only unreserved characters. */
fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.encodeToByteArray()) {
        val code = byte.toInt() and 0xff
        if (code.toChar() in UNRESERVED) append(code.toChar()) else append("%%%02X".format(code))
    }
}
