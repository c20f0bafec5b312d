/*
 * Turns a finished ListChunks HTTP call into a ListChunksResponse. A non-success status goes to
 * throwListChunksError, which always throws. A success body is parsed as JSON into a builder,
 * which is then corrected and built.
 */
package aws.sdk.kotlin.services.backupstorage.serde

import aws.sdk.kotlin.services.backupstorage.model.ListChunksResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListChunksOperationDeserializer : HttpDeserializer.NonStreaming<ListChunksResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListChunksResponse {
        val response = call.response
        // throwListChunksError returns Nothing, so on an error status control never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwListChunksError(context, call, payload)

        val builder = ListChunksResponse.Builder()
        // A null payload is not an error; the response is built with every field left unset.
        if (payload != null) {
            deserializeListChunksOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
