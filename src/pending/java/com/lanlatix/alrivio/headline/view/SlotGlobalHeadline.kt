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
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import headline.binding.HeadlineBinding as HeadlineSlotBinding

/**
 * Headline banner for slot wins. It only reacts to broadcasts whose uri matches
 * RoomNotifyType.Slot.
 */
class SlotGlobalHeadline @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: HeadlineSlotBinding =
        HeadlineSlotBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindSlotInfo(info: LotteryRewardNotify?) {
        // A missing payload leaves the banner showing whatever the previous bind put there.
        info ?: return
        binding.headBg.playEffect(
            "headline_slot_global.tcmp4"
        )
        binding.ivAvatar.setImageUrl(info.rewardUidDisplayUrl)
        binding.tvName.text = info.rewardUidName
        val coinStr = info.rewardCoin.toString()
        val win = ResourceUtils.getString(R.string.headline_slot_win, coinStr)
        val spannableString = SpannableStringBuilder(win)
        // Gives the first match of the coin digits in the formatted sentence, or -1 if the
        // translation does not contain them verbatim. For a sentence like "win 500", start is 4
        // and the span covers 4 until 7.
        val start = win.indexOf(coinStr)

        // INCLUSIVE_EXCLUSIVE: text inserted at the start of the span is coloured, text appended
        // at its end is not.
        SpannableExt.setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + coinStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString

        // Each bind replaces the previous listener. A click does nothing while headlineOpListener
        // is null.
        binding.btnPlay.setOnClickListener {
            onPlayClick(it)
        }
    }

    private fun onPlayClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.Slot, null)
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.Slot.uri) {
            bindSlotInfo(notify.lotteryRewardNotify)
        }
    }
}
