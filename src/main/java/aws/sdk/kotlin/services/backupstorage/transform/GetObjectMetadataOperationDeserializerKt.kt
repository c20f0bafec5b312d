package aws.sdk.kotlin.services.backupstorage.transform

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Always throws. GetObjectMetadata reads from a restore job as GetChunk does, and the service
 * answers both with the same errors, so GetChunk's mapping serves both.
 */
internal suspend fun throwGetObjectMetadataError(context: ExecutionContext, call: HttpCall): Nothing =
    throwGetChunkError(context, call)
