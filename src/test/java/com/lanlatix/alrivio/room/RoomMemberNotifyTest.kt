package com.lanlatix.alrivio.room

import android.widget.TextView
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.frame.room.data.RoomState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The joined room's member notifies, as the room's member controller takes them. */
@RunWith(RobolectricTestRunner::class)
class RoomMemberNotifyTest {

    /** In the joined room 77 (as the session tells its controllers), [uri] is pushed with [json]. */
    private fun pushInJoinedRoom(uri: String, json: String, then: () -> Unit) {
        val members = wpRoomService().memberController
        members.onRoomStateChanged(RoomState.ROOM_LEAVE, RoomState.ROOM_IN, FlowStateInfo(77L))
        try {
            val network = App.instance.networkService
            LocalApi.idleUntil { network.notifyMap[uri]?.any { it.javaClass.name.startsWith(members.javaClass.name) } == true }
            network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
                .apply { isAccessible = true }
                .invoke(network, uri, json, "ok")
            then()
        } finally {
            members.onRoomStateChanged(RoomState.ROOM_IN, RoomState.ROOM_LEAVE, FlowStateInfo(77L))
        }
    }

    /** The user kicked out of the joined room is told so by the room page's kick dialog. */
    @Test
    fun `a kick of the user out of the joined room shows the room's kick dialog`() {
        JoinedRoom.join()
        try {
            val room = JoinedRoom.open()
            pushInJoinedRoom("KICK_OUT_ROOM_NOTIFY", """{"roomId":77,"kickUid":${ProfileModule.getUid()},"kickReason":0}""") {
                LocalApi.idleUntil { room.get().supportFragmentManager.findFragmentByTag("KickedOutTipDialog") != null }
                val dialog = room.get().supportFragmentManager.findFragmentByTag("KickedOutTipDialog") as CommonDialog
                assertEquals(room.get().getString(R.string.room_kick_out_tip),
                    dialog.requireView().findViewById<TextView>(com.lanlatix.alrivio.R.id.tv_title).text.toString())
            }
            room.pause().stop().destroy()
        } finally {
            JoinedRoom.leave()
        }
    }

    /** The online list pushed on an entry or exit is the room's online count. */
    @Test
    fun `the online members pushed to the joined room are its online count`() {
        JoinedRoom.join()
        try {
            val members = wpRoomService().memberController
            pushInJoinedRoom("ROOM_ONLINE_NOTIFY", """{"seqId":1,"roomId":77,"roomOnlineInfo":{},"roomOnlineMembers":[{"uid":1},{"uid":2},{"uid":3}]}""") {
                LocalApi.idleUntil { members.getOnlineCount() == 3L }
                assertEquals(3L, members.getOnlineCount())
            }
        } finally {
            JoinedRoom.leave()
        }
    }
}
