package com.lanlatix.frame.cynerix

import offline.NetworkConfig
import kotlinx.coroutines.flow.Flow
import app.cynerix.manifest.OfflinePackage
import app.cynerix.manifest.OfflinePackageEntity
import app.cynerix.manifest.PackageLoadResult
import app.cynerix.manifest.UpdateCheckResult

interface OfflineH5Service {

    /** Finds the offline package for a web page's [url]; [callback] gets the result. */
    fun matchOfflinePackage(url: String, callback: (PackageLoadResult) -> Unit)

    fun setSettings(offlineWebConfig: NetworkConfig)

    fun getSettings(): NetworkConfig?

    fun setAutoUpdate(enable: Boolean)

    fun setExpireTime(time: Long)

    fun recordH5Entry(packageId: String, version: String)

    fun observeManagerState(): Flow<PackageLoadResult>

    fun observeH5Manifest(): Flow<UpdateCheckResult>

    fun observeH5Packages(): Flow<Map<String, OfflinePackage>>

    fun observeCachedH5Packages(): Flow<Map<String, OfflinePackage>>

    fun observeDownloadList(): Flow<List<OfflinePackageEntity>>

    // The same under the names the app and the web view use.
    fun setConfig(offlineWebConfig: NetworkConfig) = setSettings(offlineWebConfig)

    fun getNetworkConfig(): NetworkConfig? = getSettings()

    fun matchPackage(url: String, callback: (PackageLoadResult) -> Unit) = matchOfflinePackage(url, callback)
}
