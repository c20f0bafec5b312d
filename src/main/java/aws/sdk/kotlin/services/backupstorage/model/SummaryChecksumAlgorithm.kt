package aws.sdk.kotlin.services.backupstorage.model

/**
 * fromValue never throws; names other than SUMMARY become SdkUnknown with the name kept.
 */
sealed class SummaryChecksumAlgorithm(val value: String) {
    object Summary : SummaryChecksumAlgorithm("SUMMARY")

    /** A name this version does not know, kept as the service sent it. */
    class SdkUnknown(value: String) : SummaryChecksumAlgorithm(value)

    companion object {
        fun fromValue(value: String): SummaryChecksumAlgorithm = when (value) {
            "SUMMARY" -> Summary
            else -> SdkUnknown(value)
        }
    }
}
