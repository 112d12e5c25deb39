package com.lanlatix.frame.crash.report

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.log.Logger
import crashconfig.CrashConfigurable
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Records an uncaught exception (and, when asked, a main thread that stops answering) into
 * CrashPref, lets the process die as before, and on the next start hands the saved crash to the
 * app's callback for reporting.
 */
object CrashReporter {

    private const val TAG = "tag_crash"
    private const val KEY_CRASH_JSON = "key_crash_report_json"
    private const val SAVE_WAIT_MS = 3000L

    private var configurator: CrashConfigurable = object : CrashConfigurable {}

    @Volatile
    private var started = false

    fun setConfigurator(configurator: CrashConfigurable) {
        this.configurator = configurator
    }

    fun builder(application: Application) = CrashReportConfig.Builder(application)

    fun start(config: CrashReportConfig) {
        if (started || !configurator.isEnabled()) return
        started = true
        reportSavedCrash(config)
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                save(buildCrashMap(config, "crash", thread, throwable), config)
            } catch (e: Throwable) {
                Logger.error(TAG, "record crash failed", e)
            }
            previous?.uncaughtException(thread, throwable)
        }
        if (config.recordAnr) {
            startAnrWatch(config)
        }
    }

    private fun reportSavedCrash(config: CrashReportConfig) {
        val json = CrashPref.crashReportJson
        if (json.isEmpty()) return
        CrashPref.crashReportJson = ""
        val map = try {
            val obj = JSONObject(json)
            obj.keys().asSequence().associateWithTo(mutableMapOf()) { obj.optString(it) }
        } catch (e: Exception) {
            Logger.error(TAG, "saved crash unreadable", e)
            return
        }
        config.callback?.onReport(map)
        config.callback?.onUploadLog(json)
    }

    internal fun buildCrashMap(config: CrashReportConfig, type: String, thread: Thread, throwable: Throwable?): MutableMap<String, String> {
        val stack = throwable?.let { android.util.Log.getStackTraceString(it) }
            ?: thread.stackTrace.joinToString("\n") { "    at $it" }
        val map = mutableMapOf(
            "type" to type,
            "time" to System.currentTimeMillis().toString(),
            "boot_offset" to (SystemClock.elapsedRealtime() - config.appStartTime).toString(),
            "thread" to thread.name,
            "exception" to (throwable?.javaClass?.name ?: ""),
            "message" to (throwable?.message ?: ""),
            "stack" to stack.take(configurator.maxStackLength()),
        )
        config.callback?.onAddParams(map)
        return map
    }

    /**
     * Written with commit, since the process is about to end. The write runs on its own thread and
     * is waited for at most [SAVE_WAIT_MS]: a commit queued behind other pending writes must not
     * keep the crashing thread (or the ANR watch) from going on.
     */
    private fun save(map: Map<String, String>, config: CrashReportConfig) {
        val json = JSONObject(map).toString()
        Thread({
            CrashPref.getPreference().edit().putString(CrashPref.fullKey(KEY_CRASH_JSON), json).commit()
        }, "crash-save").apply {
            isDaemon = true
            start()
        }.join(SAVE_WAIT_MS)
        Logger.error(TAG, "crash recorded: ${map["exception"]}")
    }

    /**
     * Posts a message to the main thread and checks it ran within the configured time; one that
     * did not is recorded once, like a crash, with the main thread's stack.
     */
    private fun startAnrWatch(config: CrashReportConfig) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread({
            var reported = false
            while (true) {
                val ran = AtomicBoolean(false)
                mainHandler.post { ran.set(true) }
                try {
                    Thread.sleep(configurator.anrTimeoutMs())
                } catch (e: InterruptedException) {
                    return@Thread
                }
                if (!ran.get() && !reported) {
                    reported = true
                    save(buildCrashMap(config, "anr", Looper.getMainLooper().thread, null), config)
                } else if (ran.get()) {
                    reported = false
                }
            }
        }, "crash-anr-watch").apply {
            isDaemon = true
            start()
        }
    }
}
