package com.lanlatix.frame.cynerix.download

import com.lanlatix.frame.base.Resource as Resource2
import kotlinx.coroutines.flow.Flow
import app.cynerix.manifest.OfflinePackage

/**
 * Both observe methods emit whole maps of OfflinePackage keyed by String, not individual task
 * changes.
 */
interface OfflineH5DownloadManager {

    suspend fun downloadPackageFile(packageId: String, url: String): String

    suspend fun matchUrl(webUrl: String): Resource2<String>

    fun registerListener(listener: OfflineH5DownloadListener)

    fun addTask(task: OfflinePackage)

    fun observePackageTasks(): Flow<Map<String, OfflinePackage>>

    fun observeDownloadTasks(): Flow<Map<String, OfflinePackage>>

}
