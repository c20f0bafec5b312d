/*
 * Exercises the backupstorage operation serializers and deserializers against the in-memory
 * runtime. Each serializer test builds a request model, serializes it, and checks the method,
 * encoded path, query, headers and body. Each deserializer test feeds a canned HTTP call to the
 * matching deserializer and checks the model fields it fills in from headers and the JSON or raw
 * body. Every call runs inside runBlocking because both contracts are suspend functions.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.DataChecksumAlgorithm
import aws.sdk.kotlin.services.backupstorage.model.GetChunkRequest
import aws.sdk.kotlin.services.backupstorage.model.PutObjectRequest
import aws.sdk.kotlin.services.backupstorage.model.StartObjectRequest
import aws.sdk.kotlin.services.backupstorage.model.SummaryChecksumAlgorithm
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.readAll
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OperationsTest {
    @Test
    fun getChunk() = runBlocking {
        // Path labels go through encodeLabel, which keeps only unreserved characters. So "/" in
        // "job/1" becomes %2F and the space in "t 2" (byte 0x20) becomes %20, giving the path
        // checked below.
        val request = GetChunkOperationSerializer().serialize(context, GetChunkRequest {
            storageJobId = "job/1"
            chunkToken = "t 2"
        })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restore-jobs/job%2F1/chunk/t%202", request.url.path)

        // The header names use mixed casing on purpose. Headers looks names up without regard to
        // case, so "X-AMZ-CHECKSUM-ALGORITHM" still matches, and the length text "11" must come
        // back as the Long 11.
        val response = GetChunkOperationDeserializer().deserialize(context, call(200, "chunk-bytes",
            "X-Amz-Checksum" to "abc", "X-AMZ-CHECKSUM-ALGORITHM" to "SHA256_TREE_HASH", "X-Amz-Data-Length" to "11"))
        assertEquals("abc", response.checksum)
        assertEquals(DataChecksumAlgorithm.Sha256TreeHash, response.checksumAlgorithm)
        assertEquals(11L, response.length)
        assertEquals("chunk-bytes", response.data!!.bytes.decodeToString())
    }

    @Test
    fun getObjectMetadata() = runBlocking {
        // Here the same headers are in lower case, and the raw body is exposed as the metadata
        // blob rather than as JSON.
        val response = GetObjectMetadataOperationDeserializer().deserialize(context, call(200, "blob",
            "x-amz-metadata-string" to "meta", "x-amz-checksum" to "sum", "x-amz-checksum-algorithm" to "SHA256_TREE_HASH", "x-amz-data-length" to "4"))
        assertEquals("meta", response.metadataString)
        assertEquals("sum", response.metadataBlobChecksum)
        assertEquals(DataChecksumAlgorithm.Sha256TreeHash, response.metadataBlobChecksumAlgorithm)
        assertEquals(4L, response.metadataBlobLength)
        assertEquals("blob", response.metadataBlob!!.bytes.decodeToString())

        // With no data-length header, metadataBlobLength comes back as 0L, not null, so callers
        // cannot tell an absent length from an empty blob.
        assertEquals(0L, GetObjectMetadataOperationDeserializer().deserialize(context, call(200, "blob")).metadataBlobLength)
    }

    @Test
    fun notifyObjectComplete() = runBlocking {
        // The nested "Extra" object holds its own "ObjectChecksum" key and a list of mixed values.
        // The test proves unknown members are skipped whole, so only the top-level "sum" is taken.
        val body = """{"Extra":{"ObjectChecksum":"inner","List":[1,{"a":2}]},"ObjectChecksum":"sum","ObjectChecksumAlgorithm":"SUMMARY"}"""
        val response = NotifyObjectCompleteOperationDeserializer().deserialize(context, call(200, body))
        assertEquals("sum", response.objectChecksum)
        assertEquals(SummaryChecksumAlgorithm.Summary, response.objectChecksumAlgorithm)
    }

    @Test
    fun putObject() = runBlocking {
        val request = PutObjectOperationSerializer().serialize(context, PutObjectRequest {
            backupJobId = "job"
            // The slash inside the object name is a label character, so it is encoded as %2F
            // instead of splitting the path.
            objectName = "a/b"
            inlineChunk = ByteStream("data".encodeToByteArray())
            inlineChunkChecksum = "c"
            inlineChunkChecksumAlgorithm = "SHA256"
            metadataString = "m"
            objectChecksum = "o"
            objectChecksumAlgorithm = SummaryChecksumAlgorithm.Summary
        })
        assertEquals(HttpMethod.PUT, request.method)
        assertEquals("/backup-jobs/job/object/a%2Fb/put-object", request.url.path)
        // The query is compared as an ordered list, and QueryParameters keeps the order of
        // appends. Reordering the serializer's appends breaks this test, even though the
        // parameters would still be the same. The enum is written as its wire value "SUMMARY".
        val query = listOf("checksum" to "c", "checksum-algorithm" to "SHA256", "metadata-string" to "m",
            "object-checksum" to "o", "object-checksum-algorithm" to "SUMMARY")
        assertEquals(query, request.url.query.entries)
        // Blob payloads are sent as octet-stream, while the JSON body of StartObject below uses
        // application/json.
        assertEquals("application/octet-stream", request.headers["content-type"])
        assertEquals("data", request.body.readAll()!!.decodeToString())

        val body = """{"InlineChunkChecksum":"ic","InlineChunkChecksumAlgorithm":"NEW_HASH","ObjectChecksum":"oc","ObjectChecksumAlgorithm":"SUMMARY"}"""
        val response = PutObjectOperationDeserializer().deserialize(context, call(200, body))
        assertEquals("ic", response.inlineChunkChecksum)
        // An algorithm string the enum does not know turns into SdkUnknown, which keeps the raw
        // "NEW_HASH" instead of failing the whole response.
        assertEquals("NEW_HASH", (response.inlineChunkChecksumAlgorithm as DataChecksumAlgorithm.SdkUnknown).value)
        assertEquals("oc", response.objectChecksum)
        assertEquals(SummaryChecksumAlgorithm.Summary, response.objectChecksumAlgorithm)
    }

    @Test
    fun startObject() = runBlocking {
        val serializer = StartObjectOperationSerializer()
        val request = serializer.serialize(context, StartObjectRequest {
            backupJobId = "job"
            objectName = "obj"
            throwOnDuplicate = true
        })
        assertEquals("/backup-jobs/job/object/obj", request.url.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"ThrowOnDuplicate":true}""", request.body.readAll()!!.decodeToString())
        // With throwOnDuplicate left unset, the body is an empty object. An unset member is
        // omitted rather than written as false or null.
        val quiet = serializer.serialize(context, StartObjectRequest { backupJobId = "job"; objectName = "obj" })
        assertEquals("{}", quiet.body.readAll()!!.decodeToString())

        val response = StartObjectOperationDeserializer().deserialize(context, call(200, """{"UploadId":"u-1"}"""))
        assertEquals("u-1", response.uploadId)
    }
}
