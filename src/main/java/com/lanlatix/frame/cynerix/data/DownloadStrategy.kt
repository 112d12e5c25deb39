package com.lanlatix.frame.cynerix.data

/**
 * Offline H5 package download strategy
 */
enum class DownloadStrategy(val value: String) {

    /**
     * Each constant carries its lowercase string form in value, separate from its name.
     */
    ALL("all"),

    WIFI("wifi")

}
