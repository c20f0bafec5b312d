/*
 * Immutable result of starting an object, holding only the nullable upload id.
 */
package aws.sdk.kotlin.services.backupstorage.model

class StartObjectResponse private constructor(builder: Builder) {
    val uploadId: String? = builder.uploadId

    class Builder {
        var uploadId: String? = null

        fun build(): StartObjectResponse = StartObjectResponse(this)
    }
}
