package com.lanlatix.frame.crash.report

import android.app.Application

/**
 * What CrashReporter.start installs: the app, when it started (elapsedRealtime), whether ANRs
 * are recorded too, and the app's callback.
 */
class CrashReportConfig private constructor(
    val application: Application,
    val appStartTime: Long,
    val recordAnr: Boolean,
    val callback: Callback?,
) {
    interface Callback {
        /** A crash saved by the previous run, as key/value pairs. */
        fun onReport(map: MutableMap<String, String>)

        /** The same crash as JSON, for the log upload. */
        fun onUploadLog(crashJson: String)

        /** Called while the crash is recorded, to add the app's own keys. */
        fun onAddParams(map: MutableMap<String, String>)
    }

    class Builder(private val application: Application) {
        private var appStartTime = 0L
        private var recordAnr = false
        private var callback: Callback? = null

        fun setAppStartTime(time: Long) = apply { appStartTime = time }
        fun setRecordAnr(record: Boolean) = apply { recordAnr = record }
        fun setCallback(callback: Callback) = apply { this.callback = callback }
        fun build() = CrashReportConfig(application, appStartTime, recordAnr, callback)
    }
}
