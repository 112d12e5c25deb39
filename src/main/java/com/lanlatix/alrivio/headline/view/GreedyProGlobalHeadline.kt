/*
 * Shows the global headline for a wheel greedy reward broadcast. updateUI reacts only when
 * broadcastUri matches WHEEL_GREEDY_REWARD_NOTIFY and passes the optional lotteryRewardNotify to
 * bindGreedyProData. That method returns early on null and otherwise sets the background
 * animation, avatar, name, icon and a reward line with the coin amount colored. The go button
 * reports WHEEL_GREEDY_REWARD_NOTIFY to headlineOpListener with no bundle.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import headline.binding.HeadlineBinding as GreedyProHeadlineBinding
import com.lanlatix.alrivio.headline.R

class GreedyProGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyleAttr) {
    private val binding = GreedyProHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY.uri) {
            bindGreedyProData(personalReward = notify.lotteryRewardNotify)
        }
    }

    private fun bindGreedyProData(personalReward: LotteryRewardNotify?) {
        // A null payload leaves whatever the previous bind displayed.
        if (personalReward == null) return
        binding.headBg.setAsset("headline_greedy_pro_global.tcmp4")
        binding.ivAvatar.setImageUrl(personalReward.rewardUidDisplayUrl)

        binding.tvName.text = personalReward.rewardUidName

        binding.ivIcon.setImageResource(R.drawable.headline_greedy_pro_ic)

        val rewardCoin = personalReward.rewardCoin.toString()
        // The tip takes one format argument, the coin amount; with rewardCoin 1200 the tip
        // contains "1200" and the span below covers just those four characters.
        val rewardTip = ResourceUtils.getString(R.string.headline_greedy_pro, rewardCoin)
        val span = SpannableStringBuilder(rewardTip)
        val indexOfRewardCoin = rewardTip.indexOf(rewardCoin)
        SpannableExt.setSpanSafely(span, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            indexOfRewardCoin,
            indexOfRewardCoin + rewardCoin.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvReward.text = span

        // Each bind replaces the previous click listener, so the button keeps reporting this
        // headline's type.
        binding.btnGo.setOnClickListener { onRightButtonClick(it) }
    }

    private fun onRightButtonClick(view: View) {
        // Does nothing while headlineOpListener is null.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.WHEEL_GREEDY_REWARD_NOTIFY, null)
    }
}
