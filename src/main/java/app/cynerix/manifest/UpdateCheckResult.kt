/*
 * Sealed outcomes of an offline H5 manifest check, each stamped with the current time in epoch
 * milliseconds when it is constructed.
 */
package app.cynerix.manifest

/**
 * Offline H5 manifest 检查结果
 */
sealed class UpdateCheckResult(val timestamp: Long = System.currentTimeMillis()) {
    data class UpdateResult(
        val oldManifestVersion: String?,
        val newManifestVersion: String,
    ) : UpdateCheckResult()

    data class NoUpdateResult(
        val currentManifestVersion: String,
    ) : UpdateCheckResult()

    data class FailedResult(
        val reason: String,
    ) : UpdateCheckResult()

    /**
     * Because this is a singleton, its timestamp is fixed when the object is first initialized,
     * not at each debounced check.
     */
    data object DebouncedResult : UpdateCheckResult()
}
