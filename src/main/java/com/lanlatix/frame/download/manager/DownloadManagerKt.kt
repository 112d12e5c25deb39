/*
 * Holds one DownloadManager, created on first use by a synchronized lazy and shared as a
 * DownloadController.
 */
package com.lanlatix.frame.download.manager

val downloadManagerLazy = lazy { DownloadManager() }

fun getDownloadManager(): DownloadController = downloadManagerLazy.value
