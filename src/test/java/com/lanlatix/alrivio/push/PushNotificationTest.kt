/*
 * Feeds push payload maps straight into PushService.onMessageReceived with PushCallbackImpl
 * attached, and checks three outcomes. With the app in the background, one notification is posted
 * with the push's title and a content intent for RouterDeepLinkActivity. With a started screen,
 * nothing is posted and the Firebase reporter receives a "push" event with action "ignore". A
 * log-upload push calls uploadLog with a Push reason carrying the parsed time range and log types.
 * Each test patches a process-wide value (the started-screen count, the reporter, the app's log
 * service delegate) and puts it back in finally.
 */
package com.lanlatix.alrivio.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.userlog.data.LogReportData
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.push.data.PushMessageType
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.manager.LogManager
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.report.registerReporter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import logupload.LogUploadReason
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.push.manager.PushService
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.router.RouterDeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun `a push received in the background shows a notification that opens the app by its deeplink page`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The app is in the background: no screen is started (screens other tests in this JVM left started are not counted).
        val started = AppUtil::class.java.getDeclaredField("startedCount").apply { isAccessible = true }
        val startedBefore = started.getInt(null)
        // The shadow notification manager records every posted notification so the test can
        // inspect them.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Zeroing the count makes the app look backgrounded, whatever screens other tests left
        // started.
        started.setInt(null, 0)
        try {
            // As InitPush joins the push service to the app.
            val service = PushService()
            service.setCallback(PushCallbackImpl())
            service.onMessageReceived(mapOf("push_id" to "77", "type" to "6", "title" to "Party starts", "content" to "Join now",
                "link" to "wenext://lama/main", "timestamp" to "1000"))
            // The notification is built off the main thread.
            LocalApi.idleUntil { posted.allNotifications.isNotEmpty() }
        } finally {
            // The count is restored before the assertions run, so a failing assertion cannot leave
            // the app looking backgrounded for later tests.
            started.setInt(null, startedBefore)
        }
        // single() also proves that exactly one notification was posted for the one push.
        val notification = posted.allNotifications.single()
        assertEquals("Party starts", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The shadow of the PendingIntent exposes the intent it wraps, so the test can check the
        // target activity.
        assertEquals(RouterDeepLinkActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun `a push received while a screen is shown is dropped and reported as ignored`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A blocking queue lets the test wait for a report that may arrive on another thread.
        val reported = LinkedBlockingQueue<Bundle>()
        // Only the "push" event for push_id 78 is kept, so reports from other pushes cannot
        // satisfy the wait.
        registerReporter(ReportType.FIREBASE) { name, params -> if (name == "push" && params.getString("push_id") == "78") reported.add(params) }
        // A started FragmentActivity counts as a shown screen for this push.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val service = PushService()
            service.setCallback(PushCallbackImpl())
            service.onMessageReceived(mapOf("push_id" to "78", "type" to "6", "title" to "Party starts", "timestamp" to "1000"))
            // poll waits up to 10 seconds. On a timeout it returns null, the action is null, and
            // the assertion fails.
            assertEquals("ignore", reported.poll(10, TimeUnit.SECONDS)?.getString("action"))
            assertEquals(0, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
        } finally {
            screen.destroy()
            // Re-registers a reporter that forwards each event to FirebaseAnalytics.logEvent,
            // replacing the test's queueing reporter.
            registerReporter(ReportType.FIREBASE) { name, params -> FirebaseAnalytics.getInstance(app).logEvent(name, params) }
        }
    }

    @Test
    fun `a log request push uploads the logs of the range it asks`() {
        val app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        val uploads = LinkedBlockingQueue<LogUploadReason>()
        // A Kotlin "by lazy" property keeps its Lazy in a field named after the property with a
        // $delegate suffix. Replacing that field changes what app.logService returns.
        val field = App::class.java.getDeclaredField("logService\$delegate").apply { isAccessible = true }
        val saved = field.get(app)
        // app.logService is read while the object is built, before field.set runs. The stub
        // therefore forwards every other call to the LogManager that was in place before.
        field.set(app, lazyOf(object : LogManager by app.logService {
            override suspend fun uploadLog(reason: LogUploadReason): Resource<String> = Resource.Success("").also { uploads.add(reason) }
        }))
        try {
            val service = PushService()
            service.setCallback(PushCallbackImpl())
            // The type is taken from PushMessageType.UPLOAD_USER_LOG, so the payload follows the
            // enum's value if that value changes.
            service.onMessageReceived(mapOf("push_id" to "79", "type" to "${PushMessageType.UPLOAD_USER_LOG.type}",
                "content" to """{"start_time":1000,"end_time":2000,"report_log_types":[1,2]}""", "timestamp" to "1000"))
            // The cast fails the test if the reason is another subtype, or if nothing arrives
            // within 10 seconds (null cannot be cast).
            val asked = uploads.poll(10, TimeUnit.SECONDS) as LogUploadReason.Push
            assertEquals(NotifyLogType.PUSH, asked.notifyType)
            // The JSON content becomes start 1000, end 2000 and log types [1, 2].
            assertEquals(LogReportData(1000, 2000, listOf(1, 2)), asked.data)
        } finally {
            field.set(app, saved)
        }
    }
}
