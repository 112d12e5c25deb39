/*
 * Contract for log reporting: sending report requests, uploading log files for a given reason,
 * uploading long text and registering a report listener.
 */
package com.lanlatix.frame.log.manager

import app.userlog.data.LogReportRequest
import logupload.LogUploadReason
import com.lanlatix.frame.base.Resource

interface LogManager {
    suspend fun sendRequest(request: LogReportRequest): Resource<out Any>
    suspend fun uploadLog(reason: LogUploadReason): Resource<String>

    /**
     * 上传长文本字符串
     */
    suspend fun uploadLongString(fileName: String, content: String): Resource<String>

    fun registerReportListener()
}
