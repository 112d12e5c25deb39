/*
 * Fetches the inviter's profile, then on the main thread shows a Ludo invitation dialog over the
 * top activity. Accepting it either starts matching in the current room or opens the room screen
 * with the invite's room id and mic index. An earlier dialog under the same tag is dismissed
 * first, so only one invitation shows at a time. A bet view is added only when the game fee is
 * positive.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import app.room.binding.GameBetBinding
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.CommonDialog as ChatRoomGameDialog
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.JaldeVikInviteNotify
import com.lanlatix.alrivio.room.RoomActivity
import com.lanlatix.alrivio.room.R
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

internal suspend fun WPSeatController.onReceiveLudoInvite(
    notify: JaldeVikInviteNotify,
    gameInfo: LudoGameInfo?,
) {
    ProfileModule.getUserInfoByUid(
        notify.inviter,
        true,
        scene = GetProfileScene.RECEIVE_LUDO_INVITE
    ).let {
        val userInfo = if (it is Resource.Success) {
            it.data
        } else {
            // Any non-success profile result ends the function quietly, so no dialog appears.
            return
        }
        // The profile fetch is a suspend call and may finish off the main thread, so fragment and
        // view work switches to the main dispatcher here.
        withContext(Dispatcher.main) {
            // Only an AppCompatActivity has a support fragment manager; if the top activity is of
            // another kind or is absent, no dialog is shown.
            val ctx = AppUtil.getTopActivity() as? AppCompatActivity ?: return@withContext
            val fm = ctx.supportFragmentManager
            (fm.findFragmentByTag("LudoInviteDialog") as? ChatRoomGameDialog)?.dismissAllowingStateLoss()
            // A missing game info or fee counts as 0. For example, a fee of 50 adds the bet view
            // with that amount, while 0 leaves the custom view null.
            val fee = gameInfo?.gameFee?:0
            val betBinding = if (fee > 0) {
                GameBetBinding.inflate(LayoutInflater.from(ctx)).apply {
                    coinTv.text = ResourceUtils.getString(R.string.room_game_bet, fee)
                }
            } else {
                null
            }
            ChatRoomGameDialog.Builder()
                .setTitle(ResourceUtils.getString(R.string.room_ludo_invitation))
                .setCustomView(betBinding?.root)
                .setMessage(
                    ResourceUtils.getString(R.string.room_received_ludo_invite, userInfo.name)
                )
                .setIconRes(R.drawable.room_invite_ludo_game_img)
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
                .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
                .setPositiveListener {
                    // Inside RoomActivity, matching starts directly for the invited mic index.
                    // From any other screen, the room route starts with the room id, the
                    // INVITE_LUDO_DIALOG source and the mic index under
                    // extra_invite_game_mic_index. No negative listener is set, so declining only
                    // closes the dialog.
                    if (ctx is RoomActivity) {
                        joinLudoGameMatching(notify.micIndex)
                    } else {
                        Router.navigate(ctx, "/room")
                            .withParcelable(
                                "extra_enter_room_info",
                                EnterRoomInfo(
                                    notify.roomId,
                                    JoinRoomFrom.INVITE_LUDO_DIALOG.from
                                )
                            )
                            .withInt("extra_invite_game_mic_index", notify.micIndex)
                            .start()
                    }
                }
                .build().show(fm, "LudoInviteDialog")
        }
    }
}
