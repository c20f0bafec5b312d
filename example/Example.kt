/*
 * Runs the service's operations without a network. Each request goes through an operation
 * serializer into an HttpRequestBuilder, which show prints. A hand-made HttpCall then pairs that
 * request with a canned status, body and headers, the matching operation deserializer decodes it,
 * and the decoded fields are printed. NotifyObjectComplete and GetObjectMetadata pair an empty
 * request with their response instead. Every call shares one ExecutionContext. The last step gives
 * GetChunk a 429 response naming ThrottlingException and catches the thrown error through its
 * common base type.
 */
package aws.sdk.kotlin.services.backupstorage.example

import aws.sdk.kotlin.services.backupstorage.model.BackupStorageException
import aws.sdk.kotlin.services.backupstorage.model.GetChunkRequest
import aws.sdk.kotlin.services.backupstorage.model.PutObjectRequest
import aws.sdk.kotlin.services.backupstorage.model.StartObjectRequest
import aws.sdk.kotlin.services.backupstorage.model.SummaryChecksumAlgorithm
import aws.sdk.kotlin.services.backupstorage.transform.GetChunkOperationDeserializer
import aws.sdk.kotlin.services.backupstorage.transform.GetChunkOperationSerializer
import aws.sdk.kotlin.services.backupstorage.transform.GetObjectMetadataOperationDeserializer
import aws.sdk.kotlin.services.backupstorage.transform.NotifyObjectCompleteOperationDeserializer
import aws.sdk.kotlin.services.backupstorage.transform.PutObjectOperationDeserializer
import aws.sdk.kotlin.services.backupstorage.transform.PutObjectOperationSerializer
import aws.sdk.kotlin.services.backupstorage.transform.StartObjectOperationDeserializer
import aws.sdk.kotlin.services.backupstorage.transform.StartObjectOperationSerializer
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * One empty ExecutionContext, passed to every serializer and deserializer call below.
 */
private val context = ExecutionContext()

private fun show(name: String, request: HttpRequestBuilder) {
    // The entry sets show which request fields the serializer placed in the query and which in the
    // headers; the path shows the rest.
    println("$name request: ${request.method} ${request.url.path} query=${request.url.query.entries} headers=${request.headers.entries}")
    // readAll may give null; the safe call then prints the text null rather than failing.
    println("  body: ${request.body.readAll()?.decodeToString()}")
}

/** Stands where the request would be sent: the response is made here. */
private fun answer(request: HttpRequestBuilder, status: Int, body: String?, headers: Map<String, String> = emptyMap()) =
    HttpCall(request, HttpResponse(HttpStatusCode(status), Headers(headers), body?.let { ByteArrayContent(it.encodeToByteArray()) } ?: HttpBody.Empty))

/**
 * Suspending because each deserialize call is a suspend function.
 */
suspend fun main() {
    val start = StartObjectOperationSerializer().serialize(context, StartObjectRequest {
        backupJobId = "job-1"
        objectName = "disk/0"
        // Set to true, against the builder's default of false, so the printed request shows how
        // this flag is written.
        throwOnDuplicate = true
    })
    show("StartObject", start)
    // The canned body holds UploadId upload-7, which the next line reads back from
    // started.uploadId.
    val started = StartObjectOperationDeserializer().deserialize(context, answer(start, 200, """{"UploadId":"upload-7"}"""))
    println("StartObject response: uploadId=${started.uploadId}")

    val put = PutObjectOperationSerializer().serialize(context, PutObjectRequest {
        backupJobId = "job-1"
        objectName = "disk/0"
        inlineChunk = ByteStream("hello".encodeToByteArray())
        // 5 is the byte length of hello encoded just above; the length is set by hand and is not
        // taken from the stream.
        inlineChunkLength = 5
        objectChecksum = "abc123"
        // Summary carries the wire name SUMMARY.
        objectChecksumAlgorithm = SummaryChecksumAlgorithm.Summary
    })
    show("PutObject", put)
    // These algorithm names are wire names: fromValue of the two algorithm classes maps
    // SHA256_TREE_HASH to Sha256TreeHash and SUMMARY to Summary, and any other name would become
    // SdkUnknown holding the text.
    val putBody = """{"InlineChunkChecksum":"c1","InlineChunkChecksumAlgorithm":"SHA256_TREE_HASH","ObjectChecksum":"abc123","ObjectChecksumAlgorithm":"SUMMARY"}"""
    val stored = PutObjectOperationDeserializer().deserialize(context, answer(put, 200, putBody))
    // The safe calls on value print null when the response left an algorithm unset.
    println("PutObject response: inlineChunkChecksum=${stored.inlineChunkChecksum} (${stored.inlineChunkChecksumAlgorithm?.value}) objectChecksum=${stored.objectChecksum} (${stored.objectChecksumAlgorithm?.value})")

    // NotifyObjectComplete and GetObjectMetadata have no serializer here: their calls carry an empty request.
    val completed = NotifyObjectCompleteOperationDeserializer().deserialize(context, answer(HttpRequestBuilder(), 200, """{"ObjectChecksum":"abc123","ObjectChecksumAlgorithm":"SUMMARY"}"""))
    println("NotifyObjectComplete response: objectChecksum=${completed.objectChecksum} (${completed.objectChecksumAlgorithm?.value})")

    val get = GetChunkOperationSerializer().serialize(context, GetChunkRequest {
        // The slash and the space in these values let the printed request show how the serializer
        // escapes them.
        storageJobId = "restore/1"
        chunkToken = "chunk 9"
    })
    show("GetChunk", get)
    // Shared by both reads below; the data length 5 matches both hello and blob!, each five bytes
    // long.
    val chunkHeaders = mapOf("x-amz-checksum" to "c1", "x-amz-checksum-algorithm" to "SHA256_TREE_HASH", "x-amz-data-length" to "5")
    // Adding the metadata header builds a new map, so chunkHeaders stays unchanged for the
    // GetChunk response below.
    val metadata = GetObjectMetadataOperationDeserializer().deserialize(context, answer(HttpRequestBuilder(), 200, "blob!", chunkHeaders + ("x-amz-metadata-string" to "owner=me")))
    println("GetObjectMetadata response: metadataString=${metadata.metadataString} checksum=${metadata.metadataBlobChecksum} (${metadata.metadataBlobChecksumAlgorithm?.value}) length=${metadata.metadataBlobLength} blob=${metadata.metadataBlob?.bytes?.decodeToString()}")
    val chunk = GetChunkOperationDeserializer().deserialize(context, answer(get, 200, "hello", chunkHeaders))
    println("GetChunk response: checksum=${chunk.checksum} (${chunk.checksumAlgorithm?.value}) length=${chunk.length} data=${chunk.data?.bytes?.decodeToString()}")

    try {
        // A 429 status with the ThrottlingException error type header, so the deserializer throws
        // instead of returning a response.
        GetChunkOperationDeserializer().deserialize(context, answer(get, 429, """{"Message":"slow down"}""", mapOf("X-Amzn-Errortype" to "ThrottlingException")))
    } catch (e: BackupStorageException) {
        // Catching the common base catches whichever modeled subtype is thrown; simpleName shows
        // which one it was.
        println("GetChunk error: ${e::class.simpleName}: ${e.message}")
    }
}
