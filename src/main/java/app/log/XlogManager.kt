/*
 * Opens Xlog file logging for the current process and hands the configured Xlog instance to
 * Logger. initXlog must run first, because it stores logPath, which flushLog checks before
 * flushing. It also names the log files through processLogName.
 */
package app.log

import android.util.Log
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ProcessUtil
import com.tencent.mars.xlog.Xlog

object XlogManager {
    @JvmField
    var logPath: String? = null

    fun flushLog() {
        // Does nothing until initXlog has stored a path.
        logPath?.let { Logger.flush(true) }
    }

    val processLogName: String
        get() {
            // A null process name becomes empty, so the name falls back to the app name alone.
            var processName = ProcessUtil.getProcessName() ?: ""

            var logName = AppInfo.getAppName()
            if (processName.indexOf(":") != -1) {
                // Keeps only the text after the first colon, so a process named "pkg:push" yields
                // appName_push.
                val startIndex = processName.indexOf(":") + 1
                val refinedProcessName = processName.substring(startIndex)
                logName = logName + "_" + refinedProcessName
            }
            return logName
        }

    private const val CACHE_DAYS: Int = 7
    private const val PUB_KEY: String = "928315444bfded2522f8a84f00cfd23327abfeeaeeee3f9e7bfa95dae5418e6e51b9ee127950dd8921b250f8c296a4463b5d6a23f29810f4406170e8442f3fd3"

    fun initXlog(level: Int, cachePath: String, logPath: String, consoleLogOpen: Boolean) {
        this.logPath = logPath
        val logFileName = processLogName
        // The key constant is passed to Xlog only when console logging is off.
        val pubKey = if (consoleLogOpen) "" else PUB_KEY
        Xlog.open(true, level, 0, cachePath, logPath, logFileName, pubKey)
        // Configured only after Xlog.open. The retention value passed is 604800, that is
        // 7*24*60*60.
        val xlog = Xlog().apply {
            // 日志文件最多保留 7 天
            setMaxAliveTime(0, (CACHE_DAYS * 24 * 60 * 60).toLong())
            setConsoleLogOpen(0, consoleLogOpen)
        }
        Logger.setXlog(xlog)
        Log.i("xlog", "initXlog, \n" +
            "  level:$level, \n" +
            "  cachePath: $cachePath, \n" +
            "  logPath: $logPath, \n" +
            "  logFileName: $logFileName, \n" +
            "  consoleLogOpen: $consoleLogOpen, \n" +
            "  CACHE_DAYS: $CACHE_DAYS, \n" +
            "  PUB_KEY: $pubKey"
        )
    }
}
