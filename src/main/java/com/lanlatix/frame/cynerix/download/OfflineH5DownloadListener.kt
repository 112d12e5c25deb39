/*
 * Callbacks a view receives when an offline package download task starts and when it finishes.
 */
package com.lanlatix.frame.cynerix.download

import com.lanlatix.frame.frame.BaseView
import app.cynerix.manifest.OfflinePackage

interface OfflineH5DownloadListener : BaseView {

    fun onTaskStarted(task: OfflinePackage)

    fun onTaskFinished(task: OfflinePackage)

}
