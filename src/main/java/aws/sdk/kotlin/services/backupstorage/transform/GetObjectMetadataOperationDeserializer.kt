/*
 * Turns a GetObjectMetadata HTTP reply into a GetObjectMetadataResponse in the same way as
 * GetChunk. Non-success statuses go to throwGetObjectMetadataError. Otherwise the checksum,
 * algorithm, length and metadata string come from headers, and the blob stays a stream.
 */
package aws.sdk.kotlin.services.backupstorage.transform

import aws.sdk.kotlin.services.backupstorage.model.DataChecksumAlgorithm
import aws.sdk.kotlin.services.backupstorage.model.GetObjectMetadataResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.toByteStream
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetObjectMetadataOperationDeserializer : HttpDeserialize<GetObjectMetadataResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetObjectMetadataResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetObjectMetadataError(context, call)
        }

        return GetObjectMetadataResponse {
            metadataBlobChecksum = response.headers["x-amz-checksum"]
            metadataBlobChecksumAlgorithm = response.headers["x-amz-checksum-algorithm"]?.let { DataChecksumAlgorithm.fromValue(it) }
            // A missing length header yields 0L rather than null, while non-numeric text makes
            // toLong throw NumberFormatException.
            metadataBlobLength = response.headers["x-amz-data-length"]?.toLong() ?: 0L
            // Unlike the length, a missing metadata string stays null.
            metadataString = response.headers["x-amz-metadata-string"]
            metadataBlob = response.body.toByteStream()
        }
    }
}
