/*
 * Tests the dialog that the "/room/sendGiftFromChatDialog" route shows for a receiver uid and a
 * gift id. The test adds a known gift to the gift manager's shared list, replaces the profile
 * service with one that names every uid "Ann", and serves "/gift/send" from a local server. It
 * waits for the dialog to fill in the receiver and the gift value, clicks send, and parses the
 * single request body the server recorded. The finally block undoes all three changes so the
 * shared singletons do not carry into other tests.
 */
package com.lanlatix.alrivio.room.gift

import com.lanlatix.alrivio.testService
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonParser
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendGiftFromChatDialogTest {

    @Test
    fun `a greeting's gift button shows the receiver and the gift, and its send button sends one of it`() {
        // A price of 99 is what tv_gift_value must read. The same instance is added to the shared
        // list here and removed from it in finally.
        val rose = GiftInfo(id = 21, name = "Rose", price = 99, status = GiftStatus.ONLINE.status)
        getGiftManager().getGiftsList().add(rose)
        val inert = ProfileModule.createService()
        // Delegating `by inert` keeps every other profile method as the default service's.
        // getService returns this, so callers that go through getService also reach the override.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene) =
                Resource.Success(UserInfo.createCacheBean(uid, "Ann"))
        }
        // The app's server is not here: a local one takes the send.
        val server = LocalApiServer().serve("/gift/send", """{"code":0}""").install()
        try {
            // As the room chat's say-hi row opens it.
            val dialog = JobRoutes.show("/room/sendGiftFromChatDialog", SendGiftFromChatDialog::class.java,
                Bundle().apply { putLong("extra_to_uid", 7L); putLong("extra_gift_id", 21L) })
            val view = dialog.requireView()
            // One 10-second deadline covers both waits. Each pass idles the main looper and yields
            // so background loads can post their results. If the deadline passes, the assertions
            // fail on the text as it stands.
            val end = System.currentTimeMillis() + 10_000
            while (view.findViewById<TextView>(R.id.tv_gift_value).text.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            assertEquals("Ann", view.findViewById<TextView>(R.id.tv_name).text.toString())
            assertEquals("99", view.findViewById<TextView>(R.id.tv_gift_value).text.toString())

            view.findViewById<TextView>(R.id.btn_send).performClick()
            while (server.bodies.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            // single() requires exactly one recorded body. JsonElement's toString gives JSON text,
            // so a body of {"giftId":21,"giftCount":1,"receivers":[7]} renders as "21 x1 to [7]".
            val sent = JsonParser.parseString(server.bodies.single()).asJsonObject
            assertEquals("21 x1 to [7]", "${sent["giftId"]} x${sent["giftCount"]} to ${sent["receivers"]}")
        } finally {
            server.close()
            ProfileModule.testService = inert
            getGiftManager().getGiftsList().remove(rose)
        }
    }
}
