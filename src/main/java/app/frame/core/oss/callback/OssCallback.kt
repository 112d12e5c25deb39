package app.frame.core.oss.callback

/** One upload's or download's outcome: [onProgress] in percent, [onFailure] with the storage's error code. */
interface OssCallback {
    fun onSuccess(url: String)

    fun onProgress(progress: Int)

    fun onFailure(errCode: String)
}
