/*
 * Renders the global headline for dragon-tiger fight rewards: updateUI accepts only broadcasts
 * whose URI matches that notify type and passes the reward payload to a public overload. The
 * overload sets the background asset, nudges the left content and play button below center, and
 * fills in the avatar and name. It builds a description from the headline_win template with the
 * won coin amount colored. The play button then reports the same notify type to headlineOpListener
 * with no extra data.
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
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.DragonTigerFightRewardNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding

/**
 * 龙虎斗 全局广播
 */
class DragonTigerGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY.uri) {
            updateUI(notify.dragonTigerFightRewardNotify)
        }
    }

    fun updateUI(reward: DragonTigerFightRewardNotify?) {
        if (reward == null) return
        binding.headBg.setAsset("headline_dragon_tiger_fight_global.tcmp4")
        // A vertical bias of 0.5 would center the view between its constraints; 0.54 places both
        // the left block and the button slightly lower, and sharing the value keeps them aligned.
        binding.clLeftContent.updateLayoutParams<ConstraintLayout.LayoutParams> { verticalBias = 0.54f }
        binding.btnPlay.updateLayoutParams<ConstraintLayout.LayoutParams> { verticalBias = 0.54f }
        binding.ivAvatar.setImageUrl(reward.rewardUidImgUrl)
        binding.tvName.text = reward.rewardUidName
        binding.ivRightIcon.gone()
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)

        val card = reward.rewardCoin.toString()
        val string =
            ResourceUtils.getString(
                R.string.headline_win,
                card,
                ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_dragon_tiger_fight)
            )
        val spanString = SpannableStringBuilder(string)

        // The span starts at the first match of the coin text and covers its length; with "You won
        // 200 in X" and card "200", start is 8 and end is 11.
        val start = string.indexOf(card)
        SpannableExt.applySpan(spanString, ForegroundColorSpan(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)
            ),
            start,
            start + card.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spanString

        binding.btnPlay.click {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.DRAGON_TIGER_FIGHT_REWARD_NOTIFY, null)
        }
    }
}
