/*
 * Drives the room chat end to end. A joined room shows a text message sent by uid 7 that carries a
 * say-hi gift for uid 5, and the test clicks that message's gift icon. The profile service knows
 * only uid 5, and the local server answers only the gift config lookup. The test checks that the
 * dialog shows the gift's price and Omar's name, and that the only gift-related request was that
 * lookup. The room is left and the profile service restored in finally.
 */
package com.lanlatix.alrivio.room.gift

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import androidx.lifecycle.ViewModelProvider
import app.chat.message.ChatMessage
import app.chat.message.SayHiData
import app.chat.message.TextContent
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.chatroom.JoinedChatRoom
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendGiftFromChatTest {

    @Test
    fun `the gift on the user's greeting in the room chat opens the send-gift dialog with its receiver and gift`() {
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            // The self uid 7 matches the send uid given to the greeting, so the message is the
            // user's own.
            override fun getSelfUserId(): Long = 7L
            override suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene): Resource<UserInfo> =
                if (uid == 5L) Resource.Success(UserInfo(uid = 5L, name = "Omar")) else Resource.Failure(DownloadError())
        }
        // The gift (id 9) as the server describes it.
        val server = LocalApiServer().serve("/config/getGiftConfigById",
            """{"code":0,"data":{"resourceId":9,"price":99,"name":"Rose","iconUrl":"","type":1,"status":1}}""").install()
        // The room is created before try so that finally can always leave it.
        val room = JoinedChatRoom()
        try {
            // The user greeted Omar (uid 5) with a Rose in the room chat.
            val greeting = ChatMessage.createWithSendUid(MessageType.TEXT,
                TextContent("Hi Omar").apply { addGifts(listOf(SayHiData(5L, 9L, ""))) }, 7L)
            // The message enters through the chat view model that ViewModelFactory scopes to the
            // room activity, and the page renders it from there.
            ViewModelProvider(room.activity, ViewModelFactory())[ChatMessageViewModel::class.java].addMessage(greeting)
            // The icon is searched among all descendants of the page's view and must be shown, not
            // merely present.
            val gift = room.await { (room.page.requireView() as ViewGroup).descendants.firstOrNull { it.id == R.id.iv_send_gift && it.isShown } }
            gift.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val dialog = room.activity.supportFragmentManager.fragments.filterIsInstance<SendGiftFromChatDialog>().single()
            val value = dialog.requireView().findViewById<TextView>(R.id.tv_gift_value)
            room.await { value.text.takeIf { it.isNotEmpty() } }
            assertEquals("99", value.text.toString())
            assertEquals("Omar", dialog.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
            // The filter keeps only paths containing "Gift", so the room's other calls do not
            // matter. The list must be exactly one config lookup, so a second lookup or a send
            // would fail the check.
            assertEquals(listOf("/config/getGiftConfigById"), server.asked.filter { it.contains("Gift") })
        } finally {
            room.leave()
            server.close()
            ProfileModule.testService = inert
        }
    }
}
