/*
 * Zero-argument action for an up-mic invite notice. Inside RoomActivity, it asks the controller to
 * take the invited mic index right away. From any other activity, it opens the room route instead,
 * passing the invite's room id, the INVITE_ON_MIC_DIALOG join source and the mic index as extras.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.JaldeVikInviteNotify
import com.lanlatix.alrivio.room.RoomActivity

internal class ShowInviteUpMicRightNowDialogFirst(
    private val activity: AppCompatActivity,
    private val controller: WPSeatController,
    private val notify: JaldeVikInviteNotify
) : () -> Unit {

    override fun invoke() {
        if (activity is RoomActivity) {
            controller.inviteUpMicRightNow(notify.micIndex)
        } else {
            // The mic index goes under extra_invite_on_mic_index, a different key from the
            // extra_invite_game_mic_index that the Ludo invite path passes.
            Router.navigate(activity, "/room")
                .withParcelable(
                    "extra_enter_room_info",
                    EnterRoomInfo(
                        notify.roomId,
                        JoinRoomFrom.INVITE_ON_MIC_DIALOG.from
                    )
                )
                .withInt("extra_invite_on_mic_index", notify.micIndex)
                .start()
        }
    }

}
