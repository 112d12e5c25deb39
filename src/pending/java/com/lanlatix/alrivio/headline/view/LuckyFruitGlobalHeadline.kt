package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding as HeadlineSlotBinding

/**
 * Banner for lucky fruit wins. It updates only on the LuckyFruit broadcast.
 */
class LuckyFruitGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = HeadlineSlotBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.LuckyFruit.uri) {
            bindWinInfo(notify.lotteryRewardNotify)
        }
    }

    private fun bindWinInfo(notify: LotteryRewardNotify?) {
        // A null reward leaves the previous avatar, name and text on screen.
        notify ?: return
        binding.headBg.setAsset("headline_lucky_fruit_global.tcmp4")
        binding.ivAvatar.setImageUrl(notify.rewardUidDisplayUrl)
        binding.tvName.text = notify.rewardUidName
        val coinText = notify.rewardCoin.toString()
        val fullText = ResourceUtils.getString(R.string.headline_lucky_fruit_win, coinText)
        val builder = SpannableStringBuilder(fullText)
        // Colors the first match of the coin digits. For 1200 in "won 1200 coins", the span covers
        // the four characters of 1200.
        val start = fullText.indexOf(coinText)
        SpannableExt.setSpanSafely(builder, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start, coinText.length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = builder
        binding.btnGo.setOnClickListener {
            // No bundle is passed, so the listener gets only the type.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.LuckyFruit, null)
        }
    }
}
