package com.lanlatix.frame.download.task

/** The kind of a downloaded resource; [download] false turns downloading of that kind off. */
interface DownloadResType {
    var download: Boolean
}

/** Any resource without a kind of its own: always downloaded. */
data class DefaultDownloadResType(override var download: Boolean = true) : DownloadResType
