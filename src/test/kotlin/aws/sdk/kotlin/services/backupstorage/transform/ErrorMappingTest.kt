/*
 * Checks that the operation deserializers turn error responses into exceptions. A modeled error
 * code becomes its exception with the service's message, and the code is read from a header or
 * from the body with its namespace and suffix removed. An unknown code becomes the plain base
 * exception, and a body that is not JSON becomes a parse failure with a cause. Every exception is
 * expected to carry the response and error details.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.BackupStorageException
import aws.sdk.kotlin.services.backupstorage.model.DataAlreadyExistsException
import aws.sdk.kotlin.services.backupstorage.model.KmsInvalidKeyUsageException
import aws.sdk.kotlin.services.backupstorage.model.NotReadableInputStreamException
import aws.sdk.kotlin.services.backupstorage.model.ResourceNotFoundException
import aws.sdk.kotlin.services.backupstorage.model.ThrottlingException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import com.fasterxml.jackson.core.JsonParseException
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ErrorMappingTest {
    /**
     * The return type makes assertThrows expect a BackupStorageException, so the test fails when
     * nothing is thrown or another type is; runBlocking is needed because deserialize suspends.
     */
    private fun thrown(deserializer: HttpDeserialize<*>, call: HttpCall): BackupStorageException =
        assertThrows { runBlocking { deserializer.deserialize(context, call) } }

    /**
     * A 400 response whose message is from followed by the code, with the code in the
     * X-Amzn-Errortype header.
     */
    private fun error(code: String) = call(400, """{"Message":"from $code"}""", "X-Amzn-Errortype" to code)

    @Test
    fun modeledCodesMapToTheirExceptionsWithTheServiceMessage() {
        // The wire code spells KMS in capitals while the class is KmsInvalidKeyUsageException, so
        // the mapping has to join the two.
        val kms = thrown(GetChunkOperationDeserializer(), error("KMSInvalidKeyUsageException"))
        assertInstanceOf(KmsInvalidKeyUsageException::class.java, kms)
        assertEquals("from KMSInvalidKeyUsageException", kms.message)
        val duplicate = thrown(StartObjectOperationDeserializer(), error("DataAlreadyExistsException"))
        assertInstanceOf(DataAlreadyExistsException::class.java, duplicate)
        assertEquals("from DataAlreadyExistsException", duplicate.message)
        val unreadable = thrown(PutObjectOperationDeserializer(), error("NotReadableInputStreamException"))
        assertInstanceOf(NotReadableInputStreamException::class.java, unreadable)
        assertEquals("from NotReadableInputStreamException", unreadable.message)
        // NotifyObjectComplete and GetObjectMetadata hand their errors to PutObject's and
        // GetChunk's mappings, so these two lines check that the delegation works.
        assertInstanceOf(NotReadableInputStreamException::class.java, thrown(NotifyObjectCompleteOperationDeserializer(), error("NotReadableInputStreamException")))
        assertInstanceOf(ResourceNotFoundException::class.java, thrown(GetObjectMetadataOperationDeserializer(), error("ResourceNotFoundException")))
    }

    @Test
    fun codeIsTakenFromTheHeaderOrTheBodyWithoutItsNamespaceAndSuffix() {
        // The header name is lower case and the code has a colon and suffix after it; the test
        // expects both to be handled.
        val fromHeader = call(429, """{"Message":"slow"}""", "x-amzn-errortype" to "ThrottlingException:http://internal/")
        assertInstanceOf(ThrottlingException::class.java, thrown(GetChunkOperationDeserializer(), fromHeader))
        // No header here: the code comes from __type, from which the namespace up to # must be
        // dropped.
        val fromBody = call(400, """{"__type":"com.example#DataAlreadyExistsException","Message":"exists"}""")
        assertInstanceOf(DataAlreadyExistsException::class.java, thrown(StartObjectOperationDeserializer(), fromBody))
    }

    @Test
    fun unknownCodeGivesThePlainExceptionWithTheServiceMessage() {
        // No header and no modeled code, with lower-case code and message keys; the exact class
        // check below fails if any subtype is thrown.
        val ex = thrown(PutObjectOperationDeserializer(), call(500, """{"code":"BrandNewException","message":"new"}"""))
        assertEquals(BackupStorageException::class.java, ex::class.java)
        assertEquals("new", ex.message)
    }

    @Test
    fun bodyThatIsNotJsonFailsToParseWithItsCause() {
        // An HTML body cannot be read as JSON, so the expected result is the base exception with a
        // fixed message and the JSON parser's exception as its cause.
        val ex = thrown(StartObjectOperationDeserializer(), call(502, "<html>Bad Gateway</html>"))
        assertEquals(BackupStorageException::class.java, ex::class.java)
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertInstanceOf(JsonParseException::class.java, ex.cause)
        assertEquals(502, ex.response!!.status.value)
    }

    @Test
    fun exceptionCarriesTheResponseAndErrorDetails() {
        // Includes a request id header so the test can check that errorDetails carries it.
        val errorCall = call(403, """{"Message":"denied"}""", "X-Amzn-Errortype" to "AccessDeniedException", "X-Amzn-Requestid" to "req-1")
        // Runs the same assertions against three operations to show that they share the same way
        // of filling in the response and error details.
        for (deserializer in listOf(GetChunkOperationDeserializer(), PutObjectOperationDeserializer(), StartObjectOperationDeserializer())) {
            val ex = thrown(deserializer, errorCall)
            assertEquals(403, ex.response!!.status.value)
            assertEquals("AccessDeniedException", ex.errorDetails!!.code)
            assertEquals("denied", ex.errorDetails!!.message)
            assertEquals("req-1", ex.errorDetails!!.requestId)
        }
    }
}
