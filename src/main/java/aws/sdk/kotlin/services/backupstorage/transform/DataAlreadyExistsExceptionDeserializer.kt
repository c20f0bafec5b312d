/*
 * Turns an error response into a DataAlreadyExistsException. It reads the whole body and, unless
 * readAll gives null, passes the bytes to deserializeDataAlreadyExistsExceptionError to set the
 * message.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.DataAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DataAlreadyExistsExceptionDeserializer : HttpDeserialize<DataAlreadyExistsException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DataAlreadyExistsException {
        val builder = DataAlreadyExistsException.Builder()
        val payload = call.response.body.readAll()
        if (payload != null) {
            deserializeDataAlreadyExistsExceptionError(builder, payload)
        }

        return builder.build()
    }
}
