package app.log

import android.util.Log

/**
 * The app's log: every call goes to the platform log under its tag. A third argument is the
 * throwable that goes with the line, or a value (a result, a request) whose text is appended.
 */
object Logger {
    /** Longest piece that one platform log line keeps; longer text goes out in pieces. */
    private const val MAX_LINE = 3000

    /** The file log, once XlogManager has opened it; it also decides whether lines reach the platform log. */
    @Volatile
    private var xlog: com.tencent.mars.xlog.Xlog? = null

    private fun write(priority: Int, tag: String, msg: String, extra: Any?) {
        val text = if (extra == null || extra is Throwable) msg else "$msg, $extra"
        val lines = splitLog(text) + listOfNotNull((extra as? Throwable)?.let { Log.getStackTraceString(it) })
        val fileLog = xlog
        lines.forEach { if (fileLog != null) fileLog.write(priority, tag, it) else Log.println(priority, tag, it) }
    }

    /** The app's services the log stands on (its network and storage), set once at start. */
    @Volatile
    var services: AppServices? = null
        private set

    /** Called once at start, after XlogManager opened the file log, with the app's services. */
    @JvmStatic
    fun init(services: AppServices) {
        this.services = services
        services.logTrace("tag_log", "init, file log:${xlog != null}")
    }

    @JvmStatic
    fun setXlog(xlog: com.tencent.mars.xlog.Xlog) {
        this.xlog = xlog
    }

    /** Writes what the file log holds in memory to its file. */
    @JvmStatic @JvmOverloads
    fun flush(isSync: Boolean = false) {
        xlog?.appenderFlush(0, isSync)
    }

    /** Brings the log file up to date before it is read or uploaded; [isSync] waits for the write. */
    @JvmStatic
    fun updateFileLog(isSync: Boolean) = flush(isSync)

    /** Cuts [text] into pieces short enough for one log line each. */
    @JvmStatic
    fun splitLog(text: String): List<String> =
        if (text.length <= MAX_LINE) listOf(text) else text.chunked(MAX_LINE)

    @JvmStatic @JvmOverloads
    fun d(tag: String, msg: String, extra: Any? = null) = write(Log.DEBUG, tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun debug(tag: String, msg: String, extra: Any? = null) = d(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun logDebug(tag: String, msg: String, extra: Any? = null) = d(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun i(tag: String, msg: String, extra: Any? = null) = write(Log.INFO, tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun info(tag: String, msg: String, extra: Any? = null) = i(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun logInfo(tag: String, msg: String, extra: Any? = null) = i(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun log(tag: String, msg: String, extra: Any? = null) = i(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun w(tag: String, msg: String, extra: Any? = null) = write(Log.WARN, tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun warn(tag: String, msg: String, extra: Any? = null) = w(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun e(tag: String, msg: String, extra: Any? = null) = write(Log.ERROR, tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun error(tag: String, msg: String, extra: Any? = null) = e(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun logError(tag: String, msg: String, extra: Any? = null) = e(tag, msg, extra)

    @JvmStatic @JvmOverloads
    fun exception(tag: String, msg: String, e: Throwable? = null) = e(tag, msg, e)

    /** A fatal line: logged at the highest level. */
    @JvmStatic @JvmOverloads
    fun f(tag: String, msg: String, e: Throwable? = null) = write(Log.ASSERT, tag, msg, e)

    /**
     * Logs a call's outcome: a failed [com.lanlatix.frame.base.Resource] as an error, any other
     * value as info.
     */
    @JvmStatic
    fun logResult(tag: String, msg: String, result: Any?) {
        if (result is com.lanlatix.frame.base.Resource.Failure) e(tag, msg, result) else i(tag, msg, result)
    }

    @JvmStatic
    fun result(tag: String, msg: String, result: Any?) = logResult(tag, msg, result)

    /** Like [logResult], at debug level when the call succeeded. */
    @JvmStatic
    fun debugResult(tag: String, msg: String, result: Any?) {
        if (result is com.lanlatix.frame.base.Resource.Failure) e(tag, msg, result) else d(tag, msg, result)
    }

    @JvmStatic
    fun json(tag: String, msg: String, value: Any?) = d(tag, msg, value)

    /** A start-up timing line: [msg] with the ms since this process started. */
    @JvmStatic
    fun logTime(tag: String, msg: String) =
        i(tag, if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) msg else "$msg, since process start: ${android.os.SystemClock.uptimeMillis() - android.os.Process.getStartUptimeMillis()}ms")
}
