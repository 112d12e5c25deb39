/*
 * Callbacks for progress, completion and failure with an integer error code.
 */
package progress

interface ProgressListener {

	fun onProgress(totalLength: Long, currentLength: Long) // 更新进度

	fun onComplete()  // 完成

	fun onError(ec: Int) // 失败

}
