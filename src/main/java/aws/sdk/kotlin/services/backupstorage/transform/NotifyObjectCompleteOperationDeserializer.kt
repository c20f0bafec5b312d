/*
 * Turns a NotifyObjectComplete HTTP response into a NotifyObjectCompleteResponse. Non-success
 * statuses go to throwNotifyObjectCompleteError, while success bodies are read in full and parsed
 * by deserializeNotifyObjectCompleteOperationBody.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.NotifyObjectCompleteResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class NotifyObjectCompleteOperationDeserializer : HttpDeserialize<NotifyObjectCompleteResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): NotifyObjectCompleteResponse {
        // The status is checked before this method reads the body, so the error handler gets the
        // call with its body not yet consumed here.
        if (!call.response.status.isSuccess()) throwNotifyObjectCompleteError(context, call)

        val builder = NotifyObjectCompleteResponse.Builder()
        val payload = call.response.body.readAll()
        // An absent body gives a response built from an untouched builder.
        if (payload != null) {
            deserializeNotifyObjectCompleteOperationBody(builder, payload)
        }

        return builder.build()
    }
}
