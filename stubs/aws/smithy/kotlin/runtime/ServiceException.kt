// Stand-in for the runtime's service exception base: keeps the raw response and error details.
package aws.smithy.kotlin.runtime

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.HttpResponse

open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    var response: HttpResponse? = null
        internal set
    var errorDetails: ErrorDetails? = null
        internal set
}
