/*
 * Configures and starts crash reporting with the app start time, ANR recording and a callback. On
 * a report, the callback uploads the crash map as JSON while the app is in the foreground and
 * always sends an APM crash event. On a log request, it writes the crash JSON to the log in pieces
 * and then uploads the logs. Through onAddParams it adds emulator, web URL and weak-device fields.
 */
package com.lanlatix.alrivio.crash

import android.app.Application
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashReportConfig
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.apm.stat.APMStatEvent
import com.lanlatix.alrivio.module.webview.WebModule
import app.AppHolder
import device.WeakDeviceDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logupload.LogUploadReason

fun initCrash(application: Application) {
    val config = CrashReporter.builder(application)
        .setAppStartTime(App.instance.startTime)
        .setRecordAnr(true)
        .setCallback(object : CrashReportConfig.Callback {
            override fun onReport(map: MutableMap<String, String>) {
                // The long-string upload is skipped while the app is in the background.
                if (!AppHolder.isInBackground()) {
                    CoroutineScope(Dispatcher.io()).launch {
                        App.instance.logService.uploadLongString("crash${System.currentTimeMillis()})", map.toJson2().toString())
                    }
                }
                APMStatEvent(APMStatEvent.Action.CRASH)
                    .apply {
                        addParams(map)
                    }.report()
            }

            override fun onUploadLog(crashJson: String) {
                CoroutineScope(Dispatcher.io()).launch {
                    // One timestamp shared by every piece lets the pieces of one crash be matched
                    // in the log.
                    val time = System.currentTimeMillis()
                    Logger.splitLog(crashJson).forEach {
                        Logger.log("tag_crash", "crash($time) = $it")
                    }
                    // Runs after the pieces are logged, in the same coroutine, so the upload
                    // always follows them.
                    App.instance.logService.uploadLog(LogUploadReason.ApmLogRecord(APMLogType.CRASH))
                }
            }

            override fun onAddParams(map: MutableMap<String, String>) {
                map["is_emulator"] = App.instance.securityService.isEmulator().toString()
                map["web_url"] = WebModule.webUrl
                map["weak_device"] = WeakDeviceDetector.isWeak().toString()
            }
        })
        .build()
    Logger.log("tag_crash", "initCrash")
    CrashReporter.start(config)
}
