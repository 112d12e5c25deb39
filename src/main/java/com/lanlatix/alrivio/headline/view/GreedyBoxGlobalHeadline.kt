/*
 * Renders the global headline for greedy box lottery rewards, which arrive as a
 * LotteryRewardNotify under the GREEDY_BOX_NOTIFY URI. The overridden updateUI filters on that URI
 * and calls the private overload. That overload picks a direction-specific background asset,
 * lowers the left content and button, fills in the avatar and name, and builds the headline_win
 * description with the coin amount colored. The play button reports GREEDY_BOX_NOTIFY to
 * headlineOpListener without extra data.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding

class GreedyBoxGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.GREEDY_BOX_NOTIFY.uri) {
            updateUI(notify.lotteryRewardNotify)
        }
    }

    private fun updateUI(reward: LotteryRewardNotify?) {
        if (reward == null) return
        // RTL layouts use their own background animation
        val postfix = if (ScreenUtils.isRtl()) "_rlt" else ""
        // Resetting the Y rotation to zero keeps the background unmirrored, so direction comes
        // only from the chosen asset; in RTL the name becomes headline_greedy_box_rlt.tcmp4.
        binding.headBg.rotationY = 0F
        binding.headBg.setAsset("headline_greedy_box$postfix.tcmp4")
        // A bias of 0.54 sits slightly below the 0.5 center; both views use the same value so they
        // stay level.
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> { verticalBias = 0.54f }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> { verticalBias = 0.54f }
        binding.ivAvatar.setImageUrl(reward.rewardUidDisplayUrl)
        binding.tvName.text = reward.rewardUidName
        binding.ivRightIcon.gone()
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)

        val card = reward.rewardCoin.toString()
        val string =
            ResourceUtils.getString(
                R.string.headline_win,
                card,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_greedy_box)
            )
        val spanString = SpannableStringBuilder(string)

        // Only the first occurrence of the coin text is colored, using the start index that
        // indexOf finds in the formatted string.
        val start = string.indexOf(card)
        SpannableExt.applySpan(spanString, ForegroundColorSpan(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)
            ),
            start,
            start + card.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spanString

        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.GREEDY_BOX_NOTIFY, null)
        }
    }
}
