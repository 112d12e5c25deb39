package com.lanlatix.frame.cynerix.data

/**
 * Offline h5 package status.
 */
enum class PackageStatus(val value: String) {

    DEPRECATED("deprecated"),

    DISABLED("disabled"),

    /**
     * The stored string is spelled "actived", not "active"; keep it exactly as written.
     */
    ACTIVE("actived")

}
