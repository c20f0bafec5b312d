package aws.sdk.kotlin.services.backupstorage.model

/**
 * value holds the wire name. fromValue never throws: names other than SHA256_TREE_HASH become
 * SdkUnknown.
 */
sealed class DataChecksumAlgorithm(val value: String) {
    object Sha256TreeHash : DataChecksumAlgorithm("SHA256_TREE_HASH")

    /** A name this version does not know, kept as the service sent it. */
    class SdkUnknown(value: String) : DataChecksumAlgorithm(value)

    companion object {
        fun fromValue(value: String): DataChecksumAlgorithm = when (value) {
            "SHA256_TREE_HASH" -> Sha256TreeHash
            else -> SdkUnknown(value)
        }
    }
}
