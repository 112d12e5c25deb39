package app.download

/**
 * What one download did, for the traffic report: the request, its size in bytes, how long it took
 * in ms, the connection it used, and the error when it failed.
 */
data class DownloadRecord(
    val url: String,
    val domain: String,
    val totalSize: Long,
    var costTime: Long,
    val localIp: String,
    val protocol: String?,
    val cfRay: String?,
    var errorMsg: String? = null,
) {
    var duration: Long
        get() = costTime
        set(value) {
            costTime = value
        }

    val isSuccess: Boolean get() = errorMsg == null
}
