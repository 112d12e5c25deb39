package com.lanlatix.alrivio.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.push.manager.PushService
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.router.RouterDeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        started.setInt(null, 0)
        try {
            // As InitPush joins the push service to the app.
            val service = PushService()
            service.setCallback(PushCallbackImpl())
            service.onMessageReceived(mapOf("push_id" to "77", "type" to "6", "title" to "Party starts", "content" to "Join now",
                "link" to "wenext://lama/main", "timestamp" to "1000"))
            // The notification is built off the main thread.
            val end = System.currentTimeMillis() + 10_000
            while (posted.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            started.setInt(null, startedBefore)
        }
        val notification = posted.allNotifications.single()
        assertEquals("Party starts", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(RouterDeepLinkActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }
}
