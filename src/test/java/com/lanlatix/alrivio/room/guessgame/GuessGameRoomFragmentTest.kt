package com.lanlatix.alrivio.room.guessgame

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.guessgame.dialog.TemporaryRoomOnlineUserDialog
import com.lanlatix.alrivio.room.guessgame.fragment.GuessGameBottomOperateFragment
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessSeatsTemplate
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuessGameRoomFragmentTest {

    /** A quiet room: an implementation of [type] whose calls answer empty values (interfaces: such a room part again). */
    private fun quiet(type: Class<*>): Any? = when {
        // Proxy requires an interface; each call of a method that returns an interface builds a
        // fresh proxy, so two calls never give the same instance, and equals is false even for the
        // proxy itself.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                else -> quiet(method.returnType)
            }
        }
        // The primitive cases are needed because a proxy handler that returns null for a primitive
        // return type makes the call throw a NullPointerException; boxed types such as
        // java.lang.Boolean fall through to null.
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == java.lang.Float.TYPE -> 0f
        type == java.lang.Double.TYPE -> 0.0
        type == String::class.java -> ""
        // An enum gets its first declared constant; an enum with no constants would make first()
        // throw.
        type.isEnum -> type.enumConstants.first()
        // Only the exact interface types match, so a method declared to return ArrayList or
        // HashMap gets null.
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    @Test
    fun `the guess game room page shows its seats, chat and bottom bar, and its member count opens the online members`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = room.get()
        // As RoomActivity opens a guess game room.
        val page = GuessGameRoomFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val children = page.childFragmentManager
        // The tags come from string resources, so the lookups follow whatever those strings hold.
        assertTrue(children.findFragmentByTag(host.getString(R.string.tag_room_mic_seat)) is GuessSeatsTemplate)
        assertTrue(children.findFragmentByTag(host.getString(R.string.tag_room_chat_message)) is ChatMessageFragment)
        val bottomBar = children.findFragmentByTag(host.getString(R.string.tag_room_bottom_bar))
        // The bottom bar must be resumed, not merely added.
        assertTrue(bottomBar is GuessGameBottomOperateFragment && bottomBar.isResumed)
        // The top bar's member count opens "/guess_game/online_user".
        page.requireView().findViewById<android.view.View>(R.id.people_cl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog may be shown by either the activity's manager or the page's, so both lists
        // are searched, and the failure message prints them.
        val fragments = host.supportFragmentManager.fragments + children.fragments
        assertTrue("$fragments", fragments.any { it is TemporaryRoomOnlineUserDialog && it.isResumed })
        // Takes the activity through its teardown, then idles so the destroy callbacks run inside
        // this test.
        room.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the bottom bar's speaker turns the room's sound off and leaves the own mic as it is`() {
        val localMuted = mutableListOf<Boolean>()
        val remoteMuted = mutableListOf<Boolean>()
        // Delegation via by forwards every MediaService2 call to the app's own service except the
        // two mute calls, which are only recorded.
        JoinedRoom.join(media = object : MediaService2 by App.instance.mediaService {
            override fun muteLocalAudioStream(mute: Boolean) { localMuted += mute }
            override fun muteAllRemoteAudioStreams(mute: Boolean) { remoteMuted += mute }
        })
        // JoinedRoom.leave runs even on failure, so later tests do not start inside a joined room.
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val bar = GuessGameBottomOperateFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
            shadowOf(Looper.getMainLooper()).idle()

            // The !! fails the test if the bar has no speaker item.
            bar.getOperateItemById(BottomOperateItem.SPEAKER)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // One click gives exactly one remote mute call, with true.
            assertEquals(listOf(true), remoteMuted)
            assertEquals(emptyList<Boolean>(), localMuted)
        } finally {
            JoinedRoom.leave()
        }
    }
}
