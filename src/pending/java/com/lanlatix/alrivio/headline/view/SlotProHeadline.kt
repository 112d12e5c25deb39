package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import headline.binding.SlotProHeadlineBinding

/**
 * Slot pro variant. Unlike the plain slot banner it plays no background effect and uses
 * rewardUidImgUrl for the avatar.
 */
class SlotProHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: SlotProHeadlineBinding = SlotProHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindSlotInfo(
        info: LotteryRewardNotify?
    ) {
        info ?: return
        binding.ivAvatar.setImageUrl(info.rewardUidImgUrl)
        binding.tvName.text = info.rewardUidName
        val coinStr = info.rewardCoin.toString()
        val win = ResourceUtils.getString(R.string.headline_slot_win, coinStr)

        val spannableString = SpannableStringBuilder(win)
        // First match of the coin digits, or -1 if the translated sentence formats the number
        // differently. For "win 500", start is 4 and end is 7.
        val start = win.indexOf(coinStr)
        SpannableExt.setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + coinStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString

        // Re-registered on every bind, so the latest notify type is the one reported.
        binding.btnPlay.click {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_SLOT_PRO_REWARD_NOTIFY, null)
        }
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Broadcasts with any other uri are ignored and leave the current content unchanged.
        if (notify.broadcastUri == RoomNotifyType.NEW_SLOT_PRO_REWARD_NOTIFY.uri) {
            bindSlotInfo(notify.lotteryRewardNotify)
        }
    }
}
