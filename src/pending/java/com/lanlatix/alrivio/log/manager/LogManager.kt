/*
 * Zips the app's log files and uploads the archive through the app's object storage, and sends a
 * user's log report request to the HTTP log service. A lazily built singleton holds the manager.
 * After register is called, a network notification keyed REPORT_USERLOG starts an upload of all
 * logs on the manager's own IO scope. An upload flushes the logger, finds the log directory, zips
 * the files whose names match a pattern picked by the upload type, and hands the archive to the
 * uploader.
 */
package com.lanlatix.alrivio.log.manager

import android.text.SpannableStringBuilder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.FilePath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.frame.base.Resource
import app.log.Logger
import shared.lib.frame.notify.NotifyListener
import shared.lib.frame.util.UserSession
import shared.lib.frame.util.ZipUtil
import shared.lib.party.log.data.ReportLogNotifyData
import shared.lib.party.log.data.ReportLogRequest
import shared.lib.party.log.http.api.LogHttpService
import shared.lib.party.log.service.LogService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

val logManager: LogService by lazy { LogManager() }

private class LogManager : LogService, CoroutineScope {

    /**
     * SupervisorJob keeps one failed upload that a notification launched from cancelling the scope
     * and the launches after it.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.io())
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Built on first use, so the network layer is not touched when the manager is constructed.
     */
    private val logHttpService by lazy {
        App.instance.network().createService(LogHttpService::class.java)
    }

    private val reportLogNotify = object : NotifyListener<ReportLogNotifyData> {
        override val key: String = "REPORT_USERLOG"

        // Null payloads are rejected, and any non-null payload triggers a full upload whatever it
        // contains.
        override fun accepts(data: ReportLogNotifyData?): Boolean = data != null

        override fun onNotify(data: ReportLogNotifyData) {
            // onNotify cannot suspend, so the upload runs in this manager's scope and its result
            // is dropped.
            launch {
                uploadLog(UploadLogType.ALL)
            }
        }
    }

    override suspend fun reportLog(uid: Long): Resource<Any> {
        val result = logHttpService.reportLog(ReportLogRequest(uid))
        // A success payload is replaced by a fresh Any, so callers learn only that the report
        // succeeded; a failure is returned unchanged.
        return when (result) {
            is Resource.Success -> Resource.Success(Any())
            is Resource.Failure -> result
        }
    }

    /**
     * No notification can start an upload until this is called.
     */
    override fun register() {
        App.instance.network().addNotify(reportLogNotify)
    }

    override suspend fun uploadLog(type: UploadLogType): Resource<String> {
        // 刷新日志
        Logger.flush(true)

        // 获取log 所在目录
        val filePath = FilePath
        // The release log directory is preferred; the backup path is used only when the release
        // path is null.
        val logFilePath = filePath.getReleaseXlogPath() ?: filePath.getBackupXlogPath()
        val logFileDir = File(logFilePath)
        // A missing directory, or one with no entries, counts as success with an empty string, and
        // nothing is zipped or uploaded.
        if (!logFileDir.exists() || !logFileDir.isDirectory) return Resource.Success("")
        val files = logFileDir.listFiles()
        if (files == null || files.isEmpty()) return Resource.Success("")

        val zipDir = File(filePath.getXlogZipPath().toString())
        val pattern = getLogFilePattern(type)
        val dataFormat = SimpleDateFormat("yyMMddHHmm", Locale.ENGLISH)
        val userId = UserSession.instance.uid()
        // The name is the user id, an underscore, then ten digits of year, month, day, hour and
        // minute, so two uploads in the same minute get the same name.
        val zipName = "${userId}_${dataFormat.format(Date())}"

        val zipFile = File(zipDir.absolutePath, "${zipName}.zip")

        // 压缩文件
        ZipUtil.zip(logFileDir.absolutePath, zipFile.absolutePath, "xlog", null, pattern)

        // 上传压缩包
        val oss = App.instance.oss()
        val request = UploadFile.LocalFile(
            zipFile.absolutePath,
            UploadFile.FileType.LOG,
            zipName
        )
        // The uploader's Resource is returned as it is; the zip name is also passed as the
        // upload's name.
        return oss.upload(request)
    }

    private fun getLogFilePattern(type: UploadLogType): String {
        val pattern = when (type) {
            UploadLogType.ALL -> ""
            // Today plus the four days before it: five yyyyMMdd dates as alternatives in one group
            // of the pattern.
            UploadLogType.FIVE_DAY -> {
                val builder = SpannableStringBuilder()
                val dates = arrayListOf<Date>()
                //当前日期
                val curDate = Date(System.currentTimeMillis())
                dates.add(curDate)
                val cal = Calendar.getInstance()
                cal.time = curDate
                var day = 1
                // The loop runs four times and steps the calendar back one day each time, so dates
                // holds five entries from today backwards.
                while (day < 5) {
                    cal.add(Calendar.DATE, -1)
                    val date = cal.time
                    dates.add(date)
                    day += 1
                }
                val dataFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                // With dates d0 to d4 the result is .*(d0|d1|d2|d3|d4)\.xlog$, which matches names
                // ending in one of those dates followed by .xlog.
                builder.append(".*(")
                dates.forEachIndexed { index, date ->
                    builder.append(dataFormat.format(date).trim())
                    if (index < dates.size - 1) builder.append("|")
                }
                builder.append(")\\.xlog$")
                builder.toString()
            }
            else -> {
                // 根据日期最后一个字符过滤日志文件
                val currentTime = System.currentTimeMillis()
                val date = Date(currentTime)
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                val realDateFormat = dateFormat.format(date)
                // Only the last digit of today's date is kept.
                val montageLogDateFormat = realDateFormat.substring(realDateFormat.length - 1)
                val p: Pattern = Pattern.compile("[0-9]")
                val day: Int = Integer.decode(montageLogDateFormat)
                val m = p.matcher(montageLogDateFormat)

                // For a date ending in 5 the pattern is .*\d[5]\.xlog$, which matches any digit
                // followed by 5 just before .xlog, so days 05, 15 and 25 all match.
                if (m.matches()) {
                    ".*\\d[$day]\\.xlog$"
                } else {
                    ""
                }
            }
        }
        return pattern
    }
}
