/*
 * Renders the global headline for gifter battle notifications, reusing HeadlineBinding under a
 * local alias. updateUI passes only broadcasts with the matching URI to the typed overload. That
 * overload sets the background asset and the current user's avatar and name.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GifterBattleNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding as GifterBattleHeadlineBinding

class GifterBattleGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = GifterBattleHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.GIFTER_BATTLE_NOTIFY.uri) {
            updateUI(notify.gifterBattleNotify)
        }
    }

    fun updateUI(reward: GifterBattleNotify?) {
        if (reward == null) return
        binding.headBg.setAsset("headline_gifter_battle_global.tcmp4")
        binding.ivAvatar.setImageUrl(reward.currentUserInfo?.url)
        // When currentUserInfo is null, null is passed for both the image URL and the name.
        binding.tvName.text = reward.currentUserInfo?.name

        binding.btnPlay.setOnClickListener {
            // The listener reads the reward captured at bind time; a roomId of zero or less makes
            // the click do nothing, otherwise the room ID and entry source go to the listener in a
            // Bundle.
            if (reward.roomId > 0) {
                val bundle = Bundle().apply {
                    putLong("extra_room_id", reward.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.GIFTER_BATTLE_HEADLINE.from)
                }
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GIFTER_BATTLE_NOTIFY, bundle)
            }
        }
    }
}
