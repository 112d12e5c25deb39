package com.lanlatix.frame.cynerix.download

import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.flow.Flow
import app.cynerix.manifest.OfflinePackage

interface OfflineH5DownloadManager {

    /** Downloads [url] to [savePath]; the saved path, null when it failed. */
    suspend fun downloadPackageFile(url: String, savePath: String): String?

    /** The text at [url] (the sniff file). */
    suspend fun fetchJsonString(url: String): Resource<String>

    fun registerListener(listener: OfflineH5DownloadListener)

    fun downloadOfflinePackage(offlinePackage: OfflinePackage)

    fun observePackageTasks(): Flow<Map<String, OfflinePackage>>

    fun observeDownloadTasks(): Flow<Map<String, OfflinePackage>>

}
