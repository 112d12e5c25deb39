/*
 * Opens the play centre panel with three parceled entries: a title, a party tile and a game tile.
 * The room SDK here is made of proxies that answer by method name. The test waits for the list's
 * asynchronous diff, then checks the grid span of each row. Finally it taps the party tile and
 * checks that the lucky number NEW flag is cleared and the panel is dismissed. answering() returns
 * whatever its lambda gives for a method name, so methods returning primitives must be given a
 * value, as isOwner and isAdmin are.
 */
package com.lanlatix.alrivio.room.playcenter

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.room.data.MemberRoomRole
import java.lang.reflect.Proxy
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterTitle
import com.lanlatix.alrivio.room.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomGamePanelFragmentTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    /**
     * Each of up to 50 rounds idles the main looper, then sleeps 20 ms, so the wait lasts at most
     * about one second. It returns quietly if the condition never holds, which leaves the
     * assertions after it to report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        // The list's diff runs on the adapter's pool and posts its result to the main looper.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun `the panel lists the play centre the bottom bar hands it, and a tapped party tile clears its NEW tag and closes`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // No room joined; the user is an audience member (no room setting rights beyond the tile).
        val members = answering<RoomMemberController<*>> { when (it) {
            "isOwner", "isAdmin" -> false
            "getMemberRole" -> MemberRoomRole.AUDIENCE
            else -> null
        } }
        val session = answering<RoomSession<*>> { null }
        // The proxy's type comes from install's parameter. Only the member controller and the room
        // session are answered; everything else is null.
        RoomSdkService.install(answering { when (it) {
            "getMemberController" -> members
            "getRoomSession" -> session
            else -> null
        } })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The flag is set true first, so that clearing it can only come from the tap below.
        RoomLocalService.showLuckyNumberNew = true
        // As RoomBottomOperateFragment opens it: the room's play centre list under extra_room_game_data.
        val panel = RoomGamePanelFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(RoomGamePanelFragment.EXTRA_ROOM_GAME_DATA, arrayListOf(
                    RoomPlayCenterTitle("Party"),
                    RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.LUCKY_NUMBER, showNewTag = true),
                    RoomPlayCenterGameEntrance(RoomPlayCenterGameType.ROULETTE),
                ))
            }
        }
        panel.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = panel.requireView().findViewById<RecyclerView>(R.id.game_center_list)
        // The test waits for the three bound child views as well as the three adapter items,
        // because getChildAt(1) below needs the tile's view to exist.
        idleUntil { list.adapter?.itemCount == 3 && list.childCount == 3 }
        assertEquals(3, list.adapter?.itemCount)
        // A title spans the row of four; each entrance tile takes one column.
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // The spans follow the item types. The title at position 0 spans all 4 columns, and the
        // party and game entrances at positions 1 and 2 take 1 column each.
        assertEquals(listOf(4, 1, 1), (0..2).map { spans.getSpanSize(it) })

        // Child 1 is the lucky number party tile, which was passed with showNewTag set to true.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(RoomLocalService.showLuckyNumberNew)
        // isAdded turns false once the tap has dismissed the panel.
        assertFalse(panel.isAdded)
    }
}
