/*
 * Shows the global headline for a greedy personal reward broadcast. updateUI accepts only notifies
 * whose broadcastUri matches GREEDY_PERSONAL_REWARD_NOTIFY and that carry a lotteryRewardNotify.
 * It hands that payload to bindRewardData, which fills the background animation, avatar, name and
 * a highlighted reward line. The go button reports the notify type to headlineOpListener with no
 * extras, and does nothing while no listener is set.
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
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import headline.binding.HeadlineBinding as GreedyPersonalHeadlineBinding
import com.lanlatix.alrivio.headline.R

class GreedyPersonalGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout becomes this view's child as soon as the
     * view is constructed.
     */
    private val binding = GreedyPersonalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onRightButtonClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY, null)
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Other broadcast types, or a missing reward payload, leave the current content untouched.
        if (notify.broadcastUri == RoomNotifyType.GREEDY_PERSONAL_REWARD_NOTIFY.uri) {
            val rewardNotify = notify.lotteryRewardNotify ?: return
            bindRewardData(rewardNotify)
        }
    }

    fun bindRewardData(notify: LotteryRewardNotify) {
        // Right-to-left layouts load the mirrored asset, e.g.
        // headline_greedy_personal_global_rlt.tcmp4 instead of
        // headline_greedy_personal_global.tcmp4.
        val rltSuffix = if (ScreenUtils.isRtl()) "_rlt" else ""
        binding.headBg.setAsset("headline_greedy_personal_global${rltSuffix}.tcmp4")
        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        binding.tvName.text = notify.rewardUidName
        val rewardCoin = notify.rewardCoin.toString()
        val rewardTip = ResourceUtils.getString(
            R.string.headline_win,
            rewardCoin,
            ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_greedy_personal)
        )
        val span = SpannableStringBuilder(rewardTip)
        // Colors only the first match of the coin text: for a tip reading "Won 500 X", indexOf
        // gives 4 and the span covers 4 until 7; inclusive-exclusive means text inserted at the
        // start joins the color and text at the end does not.
        val indexOfRewardCoin = rewardTip.indexOf(rewardCoin)
        SpannableExt.setSpanSafely(span, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            indexOfRewardCoin,
            indexOfRewardCoin + rewardCoin.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvReward.text = span

        // Each bind replaces the previous click listener rather than adding another one.
        binding.btnGo.setOnClickListener { onRightButtonClick(it) }
    }

}
