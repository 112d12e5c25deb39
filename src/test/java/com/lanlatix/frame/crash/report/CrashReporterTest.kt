/*
 * Seeds the crash preference with a record from an earlier run and builds a reporter config whose
 * callback collects reports and adds a web_url parameter. It then restarts the reporter through
 * reflection. Starting must report the saved record once and clear the preference. The handler it
 * installs must save a new record with the exception class, the added parameter and the stack
 * text. The previous default handler is restored in finally.
 */
package com.lanlatix.frame.crash.report

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {

    @Test
    fun `a crash saved by the last run is reported at start, a new one is saved with the app's keys`() {
        val reported = mutableListOf<Map<String, String>>()
        CrashPref.crashReportJson = JSONObject(mapOf("exception" to "java.lang.IllegalStateException")).toString()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val config = CrashReporter.builder(RuntimeEnvironment.getApplication() as Application)
            .setCallback(object : CrashReportConfig.Callback {
                override fun onReport(map: MutableMap<String, String>) { reported += map }
                override fun onUploadLog(crashJson: String) = Unit
                override fun onAddParams(map: MutableMap<String, String>) { map["web_url"] = "https://h5" }
            })
            .build()
        // App.onCreate (each test boots App) has started the reporter: start it again with this config.
        CrashReporter::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(CrashReporter, false)
        Thread.setDefaultUncaughtExceptionHandler(null) // App's handler would save its own record after this one
        try {
            // start hands the saved record to onReport and empties the preference before
            // returning.
            CrashReporter.start(config)
            assertEquals("java.lang.IllegalStateException", reported.single()["exception"])
            // After the report, the preference reads as an empty string, not as the old JSON.
            assertEquals("", CrashPref.crashReportJson)

            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), ArithmeticException("boom"))
            // The new record is read straight from the preferences under its key, bypassing the
            // crashReportJson property.
            val saved = JSONObject(CrashPref.getPreference().getString("key_crash_report_json", "")!!)
            assertEquals("java.lang.ArithmeticException", saved.getString("exception"))
            assertEquals("https://h5", saved.getString("web_url"))
            assertTrue(saved.getString("stack").contains("boom"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
