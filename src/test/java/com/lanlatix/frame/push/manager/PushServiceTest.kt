/*
 * Feeds PushService a push's data map and checks how its string fields become a PushMessage. The
 * map goes either through onMessageReceived with a callback set, or straight to toPushMessage.
 */
package com.lanlatix.frame.push.manager

import com.lanlatix.frame.network.NetworkService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pushapi.PushCallback
import pushdata.PushMessage

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {

    @Test
    fun `a data message reaches the app as a push message, its deeplink and unknown keys kept`() {
        val heard = ArrayList<PushMessage>()
        val service = PushService()
        service.setCallback(object : PushCallback {
            // Throws if read, so a passing test shows delivery never touches the network.
            override val network: NetworkService get() = error("no network here")
            override val isLoggedIn = false
            override fun onPushMessageReceived(pushMessage: PushMessage) { heard.add(pushMessage) }
            override fun onNewToken(token: String) {}
        })
        // Every value arrives as a string; the numeric ones come out as Long.
        service.onMessageReceived(mapOf("push_id" to "77", "type" to "6", "title" to "t", "link" to "wenext://lama/main",
            "timestamp" to "1000", "large_icon_url" to "http://host/a.png"))

        val message = heard.single()
        assertEquals(77L, message.pushId)
        assertEquals(6L, message.type)
        assertEquals(1000L, message.timestamp)
        // The link key lands in externJs; of the remaining keys only large_icon_url is kept in
        // extras, and title is not.
        assertEquals("wenext://lama/main", message.externJs)
        assertEquals(mapOf("large_icon_url" to "http://host/a.png"), message.extras)
    }

    @Test
    fun `a message without id or type gets its time as id and type 0`() {
        // Without push_id, the timestamp 5 becomes the id; the type "x" is not a number and reads
        // as 0.
        val message = PushService.toPushMessage(mapOf("timestamp" to "5", "type" to "x"))
        assertEquals(5L, message.pushId)
        assertEquals(0L, message.type)
    }
}
