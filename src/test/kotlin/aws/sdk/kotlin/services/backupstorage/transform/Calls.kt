/*
 * Test helpers: one shared ExecutionContext and a factory for HttpCalls whose request is empty and
 * whose response has a chosen status, body and headers. A null body becomes HttpBody.Empty. Since
 * the headers go through toMap, a repeated header name keeps only its last value.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Shared by every test that deserializes a call; it is empty and carries no per-test state.
 */
val context = ExecutionContext()

/** A call whose response has the given status, body and headers. */
fun call(status: Int, body: String?, vararg headers: Pair<String, String>) = HttpCall(
    HttpRequestBuilder(),
    HttpResponse(HttpStatusCode(status), Headers(headers.toMap()), body?.let { ByteArrayContent(it.encodeToByteArray()) } ?: HttpBody.Empty),
)
