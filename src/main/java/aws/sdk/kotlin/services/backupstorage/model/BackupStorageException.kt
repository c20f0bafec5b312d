/*
 * Open base that every error type here extends, passing message and cause to ServiceException.
 */
package aws.sdk.kotlin.services.backupstorage.model

import aws.smithy.kotlin.runtime.ServiceException

open class BackupStorageException(message: String? = null, cause: Throwable? = null) : ServiceException(message, cause)
