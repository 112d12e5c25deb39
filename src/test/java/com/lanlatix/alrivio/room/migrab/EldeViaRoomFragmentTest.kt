/*
 * Builds the mic grab room page on a bare activity, with the room SDK service replaced by a
 * reflective proxy that answers each call with an empty value. It then checks the page's child
 * fragments, the grab button's tag and the top bar's online count. quiet() answers a call whose
 * return type is an interface with another quiet proxy, so chains of calls such as controller
 * lookups never return null. Each test installs its own quiet service before it creates the page.
 * Only the second test reinstalls the earlier service in a finally block.
 */
package com.lanlatix.alrivio.room.migrab

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.eldevia.EldeViaFragment
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.ChatMessageFragment
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaJaldeVikFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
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
class EldeViaRoomFragmentTest {

    /**
     * A quiet room: an implementation of [type] whose calls answer empty values (interfaces: such a room part again),
     * or the value of [answers] under the call's name.
     */
    private fun quiet(type: Class<*>, answers: Map<String, Any> = emptyMap()): Any? = when {
        // Each call on the proxy is answered by method name. The answers map is consulted at every
        // depth of the chain, so a name such as getOnlineCount is answered on whichever room part
        // declares it. equals answers false even for the proxy itself, and hashCode answers 0. Any
        // other method returning an interface gets a fresh quiet proxy on every call.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                in answers -> answers[method.name]
                else -> quiet(method.returnType, answers)
            }
        }
        // Primitive return types need a boxed value of the matching type, because a proxy that
        // returns null or a wrong box for a primitive method throws. For the same reason the
        // answers map holds 7L and 1001L as Longs.
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == java.lang.Float.TYPE -> 0f
        type == java.lang.Double.TYPE -> 0.0
        type == String::class.java -> ""
        // For an enum the answer is its first declared constant. Other classes, such as data
        // types, get null.
        type.isEnum -> type.enumConstants.first()
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    @Test
    fun `the mic grab room page shows its seats, chat and bottom bar, the grab button tagged for its guide`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // This is installed before the page exists, so every room lookup the page makes during
        // creation goes through the quiet service.
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        val room = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val host = room.get()
        // As RoomActivity opens the mic grab room: create(maxUnPrepareTime, gameInfo).
        val page = EldeViaRoomFragment.create(20, "game-1")
        // commitNow attaches the page synchronously. The idle then runs whatever the page posted
        // to the main looper, which lets its child fragments come up before they are looked up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val children = page.childFragmentManager
        // Each child fragment is found by a tag read from a string resource, so the test and the
        // page must share those resource names.
        assertTrue(children.findFragmentByTag(host.getString(R.string.tag_room_mic_seat)) is EldeViaJaldeVikFragment)
        assertTrue(children.findFragmentByTag(host.getString(R.string.tag_room_chat_message)) is ChatMessageFragment)
        assertTrue(children.findFragmentByTag(host.getString(R.string.tag_room_bottom_bar)) is EldeViaBottomOperateFragment)
        // The grab button's tag must equal the guide's tag string, and the test compares the two
        // by equality.
        val grabButton = page.requireView().findViewById<View>(R.id.btn_mic_grab)
        assertEquals(host.getString(R.string.tag_mic_grab_click_grab), grabButton.tag)
        // Leaving the room lets go of the mic grab manager's observers (the manager outlives the page).
        room.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the mic grab room's top bar shows the room's online count and follows it`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The service in place before this test is kept, so the finally block can put it back for
        // the tests that follow.
        val installed = RoomSdkService.get()
        // The member controller of user 1001 has counted 7 online members.
        RoomSdkService.install(quiet(RoomSdkService::class.java, mapOf("getOnlineCount" to 7L, "getMyUid" to 1001L)) as RoomSdkService)
        try {
            val room = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val page = EldeViaRoomFragment.create(20, "game-1")
            room.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one EldeViaFragment sits among the page's children.
            // That fragment holds the top bar with tv_online.
            val game = page.childFragmentManager.fragments.filterIsInstance<EldeViaFragment>().single()
            val count = game.requireView().findViewById<TextView>(com.lanlatix.alrivio.R.id.tv_online)
            assertEquals("7", count.text.toString())
            // A second user enters: the controller counts 8.
            (RoomModule.getSeatViewModel(game) as RoomMemberViewModel).onOnlineCountChanged(8L)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("8", count.text.toString())
            // The activity is torn down inside the try block, so the original service is
            // reinstalled only after the page has been destroyed.
            room.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RoomSdkService.install(installed)
        }
    }
}
