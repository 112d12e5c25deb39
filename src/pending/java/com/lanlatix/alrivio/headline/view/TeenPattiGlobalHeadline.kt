package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.TeenPattiRewardNotify
import app.view.ResourceUtils
import headline.binding.HeadlineBinding as HeadlineSlotBinding

/**
 * Teen patti banner built on the slot layout. It swaps the slot icon for the teen patti drawable
 * on each bind.
 */
class TeenPattiGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: HeadlineSlotBinding =
        HeadlineSlotBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindTeenPattiInfo(info: TeenPattiRewardNotify?) {
        info ?: return
        binding.headBg.playEffect(
            "headline_teen_patti_reward_global.tcmp4"
        )
        binding.ivAvatar.setImageUrl(info.rewardUidDisplayUrl)
        binding.tvName.text = info.rewardUidName
        // Set on every bind so a reused view never keeps another game's icon.
        binding.ivIcon.setImageResource(R.drawable.headline_teen_patti_ic)
        val coinStr = info.rewardCoin.toString()
        val win = ResourceUtils.getString(R.string.headline_teen_patti_win, coinStr)
        val spannableString = SpannableStringBuilder(win)
        // First match of the coin digits, or -1 if absent. For a coin value of 1200 in "won 1200",
        // the span runs from 4 to 8.
        val start = win.indexOf(coinStr)

        SpannableExt.setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + coinStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString

        // Replaces any earlier listener. A null headlineOpListener makes the click a no-op.
        binding.btnPlay.setOnClickListener {
            onPlayClick(it)
        }
    }

    private fun onPlayClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY, null)
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Only teen patti reward broadcasts are bound. The payload is read from
        // teenPattiRewardNotify, not lotteryRewardNotify.
        if (notify.broadcastUri == RoomNotifyType.TEEN_PATTI_REWARD_NOTIFY.uri) {
            bindTeenPattiInfo(notify.teenPattiRewardNotify)
        }
    }
}
