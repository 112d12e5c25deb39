/*
 * Upload callbacks for the start with the local path, then progress and success.
 */
package app.oss

import com.lanlatix.frame.oss.data.OssUploadResult

interface OssUploadCallback {

    fun onUploadStart(localPath: String)

    fun onUploadSuccess(result: OssUploadResult)

    fun onUploadProgress(percent: Int?, speed: Long, leftMill: Long)
}
