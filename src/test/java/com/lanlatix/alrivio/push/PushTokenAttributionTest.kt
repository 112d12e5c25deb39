package com.lanlatix.alrivio.push

import com.lanlatix.alrivio.attribution.manager.attributionManager
import com.lanlatix.frame.push.manager.AppMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenAttributionTest {

    @Test
    fun `a new push token from Firebase reaches the attribution service`() {
        // Firebase hands a refreshed token to the app's messaging service; App.InitPush joined the push service to PushCallbackImpl.
        Robolectric.buildService(AppMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        val token = attributionManager.javaClass.getDeclaredField("token").apply { isAccessible = true }.get(attributionManager)
        assertEquals("fcm-token-1", token)
    }
}
