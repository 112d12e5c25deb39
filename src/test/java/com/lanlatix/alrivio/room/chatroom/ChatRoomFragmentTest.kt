/*
 * Checks that a chat room built with newInstance(-1) shows the chat page, with its seat, chat and
 * bottom bar parts. The test installs the real room SDK, adds the room fragment to an activity,
 * and drains the looper so nested transactions finish. It then finds the page by
 * ChatRoomPage.CHAT's tag and each part by its tag in the page's child manager.
 */
package com.lanlatix.alrivio.room.chatroom

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.alrivio.room.jaldevik.JaldeVikFragment
import com.lanlatix.alrivio.room.operate.RoomBottomOperateFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatRoomFragmentTest {

    @Test
    fun `a chat room not in lucky game mode shows the chat page with its seats, chat and bottom bar`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK as the room module installs it when it starts (RoomServiceImpl.init).
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        // Uses a plain FragmentActivity as host for the room fragment, not RoomActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As RoomActivity shows a chat room.
        val room = ChatRoomFragment.newInstance(-1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, room).commitNow()
        // The page and its parts are added in posted transactions, so they exist only after this
        // drain.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails if the CHAT tag holds some other page, for example in lucky game mode.
        val page = room.childFragmentManager.findFragmentByTag(ChatRoomPage.CHAT.tag) as ChatRoomPageFragment
        val parts = page.childFragmentManager
        // Each tag has to resolve to its expected fragment type. A missing part gives null, which
        // fails the check.
        assertTrue(parts.findFragmentByTag("tag_room_mic_seat") is JaldeVikFragment)
        assertTrue(parts.findFragmentByTag("tag_room_chat_message") is ChatMessageFragment)
        assertTrue(parts.findFragmentByTag("tag_room_bottom_bar") is RoomBottomOperateFragment)
    }
}
