/*
 * Renders the global headline for new lottery rewards using NewLotteryHeadlineBinding rather than
 * the shared HeadlineBinding. For broadcasts with the NEW_LOTTERY_REWARD_NOTIFY URI, the
 * LotteryRewardNotify is passed to a private overload. That overload sets the background, avatar
 * and name, and a description from headline_greedy_lama with the coin amount colored. The play
 * button reports the same notify type to headlineOpListener with a null bundle.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import headline.binding.NewLotteryHeadlineBinding

class GreedyLamaGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = NewLotteryHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY.uri) {
            updateUI(notify.lotteryRewardNotify)
        }
    }

    private fun updateUI(reward: LotteryRewardNotify?) {
        // Returning on null keeps the previous content, since nothing here clears the views.
        if (reward == null) return
        binding.headBg.setAsset("headline_greedy_lama_global.tcmp4")
        binding.ivAvatar.setImageUrl(reward.rewardUidDisplayUrl)
        binding.tvName.text = reward.rewardUidName

        val card = reward.rewardCoin.toString()
        val string =
            ResourceUtils.getString(R.string.headline_greedy_lama, card)
        val spanString = SpannableStringBuilder(string)

        val start = string.indexOf(card)
        // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span start but not at
        // its end.
        SpannableExt.applySpan(spanString, ForegroundColorSpan(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)
            ),
            start,
            start + card.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spanString

        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.NEW_LOTTERY_REWARD_NOTIFY, null)
        }
    }
}
