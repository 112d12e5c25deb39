/*
 * Closed set of five task states; a Task starts as Waiting and changes only through updateStatus.
 */
package com.lanlatix.frame.download.task

sealed class DownloadStatus {
    data object Waiting : DownloadStatus()
    data object Downloading : DownloadStatus()
    data object Succeeded : DownloadStatus()
    data object Failed : DownloadStatus()
    data object Paused : DownloadStatus()
}
