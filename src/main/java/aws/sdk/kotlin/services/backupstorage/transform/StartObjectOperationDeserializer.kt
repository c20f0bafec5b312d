/*
 * Turns the HTTP response of the StartObject call into a StartObjectResponse. A non-success status
 * goes to throwStartObjectError, which never returns, and a successful body is read in full and
 * parsed into the response builder.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.StartObjectResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class StartObjectOperationDeserializer : HttpDeserialize<StartObjectResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartObjectResponse {
        val response = call.response

        if (!response.status.isSuccess()) {
            throwStartObjectError(context, call)
        }

        val builder = StartObjectResponse.Builder()

        val payload = response.body.readAll()
        // With no body the builder is built unchanged, so uploadId stays unset.
        if (payload != null) {
            deserializeStartObjectOperationBody(builder, payload)
        }

        return builder.build()
    }
}
