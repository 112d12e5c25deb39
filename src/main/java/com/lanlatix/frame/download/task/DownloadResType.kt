package com.lanlatix.frame.download.task

/** The kind of a downloaded resource; [download] false turns downloading of that kind off. */
interface DownloadResType {
    val download: Boolean
}

