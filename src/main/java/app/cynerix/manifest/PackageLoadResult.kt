/*
 * Models the outcome of resolving an offline package for a url as a closed set. The result is
 * either a failure that records why loading failed and what was matched, or a loaded package that
 * is either the primary match or a fallback. Because the hierarchy is sealed, a when over it can
 * be exhaustive.
 */
package app.cynerix.manifest

import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent

/**
 * Result of resolving an offline package for a url
 */
sealed class PackageLoadResult{
    abstract val url: String

    /**
     * Reports that no package could be loaded. Only reason is required; the matched id, the
     * matched version and the two extra reasons default to null, so callers set only what they
     * learned.
     */
    data class LoadFailure(
        override val url: String,
        val matchId: String? = null,
        val matchVersion: String? = null,
        val reason: OfflineH5StatEvent.Reason,
        val matchVersionFailedReason: OfflineH5StatEvent.Reason? = null,
        val fallbackFailedReason: OfflineH5StatEvent.Reason? = null
    ): PackageLoadResult()

    /**
     * 最终加载包
     */
    sealed class LoadedPackage: PackageLoadResult() {
        /**
         * Both loaded kinds share these members, so callers can read the id, version, config,
         * entry and directories without checking which kind they hold.
         */
        abstract val packageId: String
        abstract val packageVersion: String
        abstract val offlinePackageConfig: OfflinePackageConfig
        abstract val mainEntry: String
        abstract val mainPackageDir: Pair<String, String>
        abstract val dependencyPackageDirs: List<Pair<String, String>>

        /**
         * 主要包
         */
        data class PrimaryPackage(
            override val url: String,
            override val packageId: String,
            override val packageVersion: String,
            override val offlinePackageConfig: OfflinePackageConfig,
            override val mainEntry: String,
            override val mainPackageDir: Pair<String, String>,
            override val dependencyPackageDirs: List<Pair<String, String>>
        ): LoadedPackage()

        /**
         * 备用包
         */
        data class FallbackPackage(
            override val url: String,
            override val packageId: String,
            override val packageVersion: String,
            override val offlinePackageConfig: OfflinePackageConfig,
            override val mainEntry: String,
            override val mainPackageDir: Pair<String, String>,
            override val dependencyPackageDirs: List<Pair<String, String>>,
            val matchPackageVersion: String,
            val matchVersionFailedReason: OfflineH5StatEvent.Reason,
        ): LoadedPackage()
    }

}
