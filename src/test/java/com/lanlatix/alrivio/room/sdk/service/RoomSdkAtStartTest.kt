/*
 * Checks that a statistics event reported while RoomSdkService has nothing installed neither
 * throws on any thread nor gains a mic_mode parameter. The test clears the companion's installed
 * field by reflection, collects uncaught exceptions through the default handler, and registers a
 * Firebase reporter that queues the at_start event's bundle. In finally it restores the handler, a
 * Firebase reporter and the saved field, so later tests see the usual setup.
 */
package com.lanlatix.alrivio.room.sdk.service

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.report.registerReporter
import com.lanlatix.frame.statistics.report.reportEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomSdkAtStartTest {
    @Test
    fun `a statistics event reported before the room module has started goes out, without mic_mode`() {
        // As at the app's start: InitModules (RoomServiceImpl.init) has not installed the room SDK yet.
        val field = RoomSdkService.Companion::class.java.getDeclaredField("installed").apply { isAccessible = true }
        // The current value is kept so finally can put it back.
        val before = field.get(RoomSdkService.Companion)
        field.set(RoomSdkService.Companion, null)
        val uncaught = LinkedBlockingQueue<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // The event may be delivered on another thread, where a throw would not fail the test by
        // itself, so such exceptions are collected and asserted empty.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        val sent = LinkedBlockingQueue<Bundle>()
        registerReporter(ReportType.FIREBASE) { name, params -> if (name == "at_start") sent.add(params) }
        try {
            reportEvent("at_start", Bundle(), listOf(ReportType.FIREBASE))
            // Waits up to 10 seconds; if the event never arrives, params is null and the !! below
            // fails.
            val params = sent.poll(10, TimeUnit.SECONDS)
            assertEquals(listOf<Throwable>(), uncaught.toList())
            assertFalse(params!!.containsKey("mic_mode"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            // Registers a reporter that logs straight to FirebaseAnalytics in place of the
            // queueing one.
            registerReporter(ReportType.FIREBASE) { name, params -> FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).logEvent(name, params) }
            field.set(RoomSdkService.Companion, before)
        }
    }
}
