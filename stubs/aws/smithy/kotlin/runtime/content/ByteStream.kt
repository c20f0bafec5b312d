// Stand-in for the runtime's byte stream: the bytes of a blob member, held in memory.
package aws.smithy.kotlin.runtime.content

class ByteStream(val bytes: ByteArray)
