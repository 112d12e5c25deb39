/*
 * Collects log files, zips them and uploads the archive through the OSS client, and also exposes
 * the report HTTP API and long-text upload. uploadLog takes a time window and a list of log types
 * from the reason. It gathers matching files from the user, media and effect log directories,
 * names the zip from the types and the dates it covers, then uploads it and removes the source
 * logs on success. Uploads run either on a direct call or on a REPORT_USERLOG message once
 * registerReportListener has added the subscriber. That subscriber launches uploadLog in the
 * service's own IO scope under a SupervisorJob, so one failed launched upload does not cancel the
 * others.
 */
package com.lanlatix.frame.log.manager

import app.userlog.data.LogReportData
import app.userlog.data.LogReportRequest
import logupload.LogUploadReason
import app.userlog.UserLogApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.data.ReportLogType
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.mediaLogPath
import com.lanlatix.frame.storage.file.tencentEffectLogPath
import com.lanlatix.frame.storage.file.userLogPath
import com.lanlatix.frame.storage.file.zipOutputPath
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.FormatPattern
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.ZipUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource
import java.io.File
import kotlin.coroutines.CoroutineContext
import app.log.AppServices
import app.log.Logger

class LogService(val config: AppServices) : LogManager, CoroutineScope {

    /**
     * The scope behind coroutineContext; nothing here cancels it, so launched uploads live as long
     * as the service.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.io())

    /**
     * The UserLogApi is looked up from the network layer on first access, not at construction.
     */
    private val logHttpServiceLazy = lazy { config.network.getService(UserLogApi::class.java) }

    val logHttpService: UserLogApi
        get() = logHttpServiceLazy.value


    /**
     * 解析日志文件名中的日期: *yyyy-MM-dd.xlog 或 *yyyy-MM-dd.txt
     * @return 日期字符串 (yyyyMMdd格式)
     */
    private fun parseDailyLogDate(fileName: String): String? {
        // 格式: 任何前缀yyyy-MM-dd.xlog 或 任何前缀yyyy-MM-dd.txt
        val pattern = ".*(\\d{4}-\\d{2}-\\d{2})\\.(xlog|txt)$".toRegex()
        // Only the date group is used, and its dashes are stripped so it compares as yyyyMMdd
        // against the window bounds; names not ending in .xlog or .txt give null.
        val matchResult = pattern.find(fileName)
        return if (matchResult != null && matchResult.groups.size >= 2) {
            val dateFormatted = matchResult.groupValues[1]
            // 转换为yyyyMMdd格式
            dateFormatted.replace("-", "")
        } else null
    }

    /**
     * 解析Xlog文件名中的日期
     * @return 日期字符串 (yyyyMMdd格式)
     */
    private fun parseXlogDate(fileName: String): String? {
        // 格式: 任何前缀_yyyyMMdd.xlog
        val pattern = ".*_(\\d{8})\\.xlog$".toRegex()
        // Needs an underscore right before eight digits and the .xlog extension; any other user
        // log name gives null and is skipped by uploadLog.
        val matchResult = pattern.find(fileName)
        return if (matchResult != null && matchResult.groups.size >= 2) {
            matchResult.groupValues[1]
        } else null
    }

    override fun registerReportListener() {
        // reportLogNotify receives messages only after this call adds it to the network layer.
        config.network.addListener(reportLogNotify)
    }

    private val reportLogNotify = object : UriSubscriber<LogReportData>() {
        override val uri: String = "REPORT_USERLOG"

        // Null payloads are dropped here, so onReceive always gets a non-null LogReportData.
        override fun filter(data: LogReportData?): Boolean {
            return data != null
        }

        override fun onReceive(data: LogReportData) {
            // Runs the upload as a coroutine so that onReceive returns at once; the upload result
            // is discarded.
            launch {
                uploadLog(LogUploadReason.Report(NotifyLogType.SOCKET, data))
            }
        }
    }

    /**
     * Passes the request straight to the API, and the first call triggers the lazy service lookup.
     */
    override suspend fun sendRequest(request: LogReportRequest) =
        logHttpService.reportUserLog(request)

    override suspend fun uploadLog(reason: LogUploadReason): Resource<String> {
        return withContext(Dispatcher.io()) {
            val startTime: Long
            val endTime: Long
            val logTypes: List<Int>
            // A Report reason with null data leaves both times at 0, which below means no window:
            // every user and effect log with a parseable date and every media file is taken.
            if (reason is LogUploadReason.Report) {
                val data = reason.data
                startTime = data?.startTime ?: 0
                endTime = data?.endTime ?: 0
                logTypes = data?.reportLogTypes ?: listOf(ReportLogType.USER.type)
            } else {
                endTime = System.currentTimeMillis()
                // Other reasons cover the last three days: 3 * 86,400,000 ms = 259,200,000 ms
                // before now.
                startTime = endTime - 3 * 86400000L // 3天前
                logTypes = listOf(ReportLogType.USER.type) // 默认上传用户日志
            }

            if (logTypes.isEmpty()) {
                Logger.error("tag_log", "uploadLog, reportLogTypes is empty")
                // An explicit empty type list from the report payload fails here, before any file
                // is touched.
                return@withContext Resource.Failure(CommonDataNullError())
            }
            val formatTime = FormatPattern.YYYYMMDD
            // yyyyMMdd strings are fixed-width digits, so the string comparisons below order them
            // the same way as the dates they stand for.
            val startDate = TimeUtils.format(startTime, formatTime)
            val endDate = TimeUtils.format(endTime, formatTime)

            val uploadFiles = mutableListOf<java.io.File>()
            // firstDate and lastDate hold the earliest and latest dates among the included user
            // and effect logs; media files never change them.
            var firstDate = ""
            var lastDate = ""
            //用户日志上传
            if (logTypes.contains(ReportLogType.USER.type)) {
                Logger.updateFileLog(true)
                val userLogDir = java.io.File(userLogPath())
                if (userLogDir.exists() && userLogDir.isDirectory) {
                    // return@forEach moves on to the next file, like continue; entries in the user
                    // log directory are not checked with isFile.
                    userLogDir.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { file ->
                        val userLogDate = parseXlogDate(file.name)
                        // 如果没有时间参数，上传所有用户日志
                        if (startTime == 0L && endTime == 0L && !userLogDate.isNullOrEmpty()) {
                            uploadFiles.add(file)
                        }
                        // 时间过滤逻辑：根据日志文件的日期进行过滤
                        else if (!userLogDate.isNullOrEmpty() && userLogDate >= startDate && userLogDate <= endDate) {
                            uploadFiles.add(file)
                        } else {
                            return@forEach
                        }

                        // 更新日期范围
                        if (!userLogDate.isNullOrEmpty()) {
                            if (firstDate.isEmpty() || userLogDate < firstDate) {
                                firstDate = userLogDate
                            }
                            if (lastDate.isEmpty() || userLogDate > lastDate) {
                                lastDate = userLogDate
                            }
                        }
                    }
                }
            }

            //媒体日志上传
            val mediaLogDir = mediaLogPath()
            if (logTypes.contains(ReportLogType.MEDIA.type)
                && !mediaLogDir.isNullOrEmpty()
            ) {
                val mediaDir = java.io.File(mediaLogDir)
                if (mediaDir.exists() && mediaDir.isDirectory) {
                    mediaDir.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { file ->
                        if (file.isFile) {
                            // 如果没有时间参数，上传所有媒体日志
                            if (startTime == 0L && endTime == 0L) {
                                uploadFiles.add(file)
                            } else {
                                // 根据文件修改时间进行过滤
                                val fileModTime = file.lastModified()
                                // Media files are filtered by modification time in milliseconds,
                                // inclusive at both ends, not by a date in their name.
                                if (fileModTime in startTime..endTime) {
                                    uploadFiles.add(file)
                                }
                            }
                        }
                    }
                }
            }

            //tencentEffectLogPath
            val tencentEffectLogPath = tencentEffectLogPath()
            if (logTypes.contains(ReportLogType.TENCENT_EFFECT.type)
                && !tencentEffectLogPath.isNullOrEmpty()
            ) {
                val tencentEffectDir = java.io.File(tencentEffectLogPath)
                if (tencentEffectDir.exists() && tencentEffectDir.isDirectory) {
                    tencentEffectDir.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { file ->
                        if (file.isFile) {
                            val fileName = file.name
                            val tencentEffectDate = parseDailyLogDate(fileName)
                            // 如果没有时间参数，上传所有腾讯特效日志
                            if (startTime == 0L && endTime == 0L && !tencentEffectDate.isNullOrEmpty()) {
                                uploadFiles.add(file)
                            }
                            // 时间过滤逻辑：根据日志文件的日期进行过滤
                            else if (!tencentEffectDate.isNullOrEmpty() && tencentEffectDate >= startDate && tencentEffectDate <= endDate) {
                                uploadFiles.add(file)
                            } else {
                                return@forEach
                            }

                            // 更新日期范围
                            if (!tencentEffectDate.isNullOrEmpty()) {
                                if (firstDate.isEmpty() || tencentEffectDate < firstDate) {
                                    firstDate = tencentEffectDate
                                }
                                if (lastDate.isEmpty() || tencentEffectDate > lastDate) {
                                    lastDate = tencentEffectDate
                                }
                            }
                        }
                    }
                }
            }


            // When nothing matched, no zip is built and the caller gets Success("") rather than a
            // failure.
            if (uploadFiles.isEmpty()) {
                Logger.warn("tag_log", "uploadLog, no files to upload")
                return@withContext Resource.Success("")
            }

            // For types [a, b] typeStr is "a_b", so the zip name reads
            // android_[device]_[tag]_[a_b]_[first_last]_millis.
            val typeStr = logTypes.joinToString("_")
            val currentDate = TimeUtils.now(FormatPattern.YYYYMMDD)

            // If only media files were picked, no dates were recorded and both ends fall back to
            // today.
            val finalStartDate = firstDate.ifEmpty { currentDate }
            val finalEndDate = lastDate.ifEmpty { currentDate }

            val zipDir = File(zipOutputPath().toString())
            val zipName =
                "android_[${AppInfo.deviceId()}]_[${reason.tag}]_[${typeStr}]_[${finalStartDate}_${finalEndDate}]_${System.currentTimeMillis()}"
            // The millisecond suffix makes the names of repeated uploads differ unless two uploads
            // fall in the same millisecond.
            val zipFile = java.io.File(zipDir.absolutePath, "$zipName.zip")
            ZipUtil.zip(uploadFiles, zipFile)
            val uploadResult = config.ossClient.upload(
                UploadFile.FileUpload(zipFile.absolutePath, UploadFile.FileType.LOG, zipName),
            )
            when (uploadResult) {
                is Resource.Success -> {
                    // Logs are deleted only after a successful upload; on failure they stay on
                    // disk and only the zip is deleted.
                    uploadFiles.forEach { logFile ->
                        FileUtils.delete(logFile)
                    }
                    FileUtils.delete(zipFile)
                }

                is Resource.Failure -> {
                    FileUtils.delete(zipFile)
                }
            }
            // Returns the OSS result unchanged, so callers see the upload's own success value or
            // failure.
            return@withContext uploadResult
        }
    }

    override suspend fun uploadLongString(fileName: String, content: String) =
        withContext(Dispatcher.io()) {
            // The text is encoded with toByteArray (UTF-8 in Kotlin) and uploaded from memory as
            // LONG_STRING under fileName, with no temporary file.
            config.ossClient.upload(
                UploadFile.BytesUpload(
                    content.toByteArray(),
                    UploadFile.FileType.LONG_STRING,
                    fileName,
                    true,
                ),
            )
        }


    /**
     * Delegating to scope makes launch calls in this class run on the IO dispatcher and share
     * scope's SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
