// Stand-in for the runtime's path label encoding.
package aws.smithy.kotlin.runtime.http.util

private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

/** Percent-encodes the UTF-8 bytes of a path label, keeping only unreserved characters. */
fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.encodeToByteArray()) {
        val char = (byte.toInt() and 0xff).toChar()
        if (char in UNRESERVED) append(char) else append("%%%02X".format(byte.toInt() and 0xff))
    }
}
