package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.LuckyGiftJackpotHeadlineBinding2 as LuckyGiftRoomHeadlineBinding

class LuckyGiftRoomHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LuckyGiftRoomHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_ROOM.uri) {
            bindLottery(notify.luckyGiftLotteryNotify)
        }
    }

    /**
     * Unlike the other banners, this bind sets no click listener. It leaves buttons as they are.
     */
    fun bindLottery(notify: LuckyGiftLotteryNotify?) {
        notify ?: return
        // RTL layouts load the mirrored "_rtl" variant of the win effect.
        val rtlSuffix = if (ScreenUtils.isRtl()) "_rtl" else ""
        binding.headBg.setAsset("headline_lucky_jackpot_win${rtlSuffix}.tcmp4")
        binding.ivSenderAvatar.setImageUrl(notify.userInfo.url)
        binding.tvSenderName.text = notify.userInfo.name
        binding.tvGiftInfo.text = formatWinCoins(notify.lotteryCoins)
        binding.ivGift.setImageUrl(notify.giftInfo.iconUrl)
        // The trailing space is part of the ratio text, so "X5 " is shown for ratio 5.
        binding.tvRatio.text = "X${notify.lotteryRatio} "
    }

    /**
     * The first occurrence of the digits is colored. When indexOf gives -1, the text is returned
     * unstyled.
     */
    private fun formatWinCoins(coinAmount: Int): CharSequence {
        val fullText = ResourceUtils.getString(R.string.common_win_coins, coinAmount)
        val numStr = coinAmount.toString()
        val start = fullText.indexOf(numStr)
        if (start == -1) return fullText

        val spannable: Spannable = SpannableStringBuilder(fullText)
        val end = start + numStr.length
        spannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
