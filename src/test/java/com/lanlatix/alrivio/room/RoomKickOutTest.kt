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

/** Voice 7 / 18: the user kicked out of the joined room is told so by the room page's kick dialog. */
@RunWith(RobolectricTestRunner::class)
class RoomKickOutTest {

    @Test
    fun `a kick of the user out of the joined room shows the room's kick dialog`() {
        JoinedRoom.join()
        val members = wpRoomService().memberController
        try {
            val room = JoinedRoom.open()
            // Joined, as the session tells its controllers: the member controller takes the room's notifies.
            members.onRoomStateChanged(RoomState.ROOM_LEAVE, RoomState.ROOM_IN, FlowStateInfo(77L))
            val network = App.instance.networkService
            LocalApi.idleUntil { network.notifyMap["KICK_OUT_ROOM_NOTIFY"]?.isEmpty() == false }
            network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
                .apply { isAccessible = true }
                .invoke(network, "KICK_OUT_ROOM_NOTIFY", """{"roomId":77,"kickUid":${ProfileModule.getUid()},"kickReason":0}""", "ok")
            LocalApi.idleUntil { room.get().supportFragmentManager.findFragmentByTag("KickedOutTipDialog") != null }
            val dialog = room.get().supportFragmentManager.findFragmentByTag("KickedOutTipDialog") as CommonDialog
            assertEquals(room.get().getString(R.string.room_kick_out_tip),
                dialog.requireView().findViewById<TextView>(com.lanlatix.alrivio.R.id.tv_title).text.toString())
            room.pause().stop().destroy()
        } finally {
            members.onRoomStateChanged(RoomState.ROOM_IN, RoomState.ROOM_LEAVE, FlowStateInfo(77L))
            JoinedRoom.leave()
        }
    }
}
