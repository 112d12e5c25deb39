/*
 * Shows the global headline for invite reward broadcasts. updateUI checks that broadcastUri
 * matches InviteReward and passes the optional inviteRewardNotify to bindInviteData. That method
 * returns on null and otherwise fills avatar, name, background animation and a reward line whose
 * wording depends on the reward type, with the coin amount colored. The go button reports
 * InviteReward to headlineOpListener with no extras.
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
import com.lanlatix.alrivio.module.room.data.InviteNotifyType
import com.lanlatix.alrivio.module.room.data.InviteRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import databinding.InviteRewardHeadlineBinding
import com.lanlatix.alrivio.headline.R

class InviteRewardGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyleAttr) {
    private val binding = InviteRewardHeadlineBinding.inflate(LayoutInflater.from(context), this, true)


    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.InviteReward.uri) {
            bindInviteData(notify.inviteRewardNotify)
        }
    }

    private fun onRightButtonClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.InviteReward, null)
    }

    private fun bindInviteData(inviteNotify: InviteRewardNotify?) {
        // A null payload leaves the previous content in place.
        if (inviteNotify == null) return
        binding.ivAvatar.setImageUrl(inviteNotify.getRewardUidDisplayUrl())
        binding.tvName.text = inviteNotify.rewardUidName

        binding.headBg.setAsset("headline_invite_reward_global.tcmp4")

        val rewardCoin = inviteNotify.rewardCoin.toString()
        // rewardType is mapped through InviteNotifyType.fromValue; inviting a user and
        // recommending a guild each have their own string, both taking the coin amount as the only
        // argument.
        val rewardType = InviteNotifyType.fromValue(inviteNotify.rewardType)
        val rewardTip = when (rewardType) {
            InviteNotifyType.InviteUser -> ResourceUtils.getString(R.string.headline_invite_reward, rewardCoin)
            InviteNotifyType.RecommendGuild -> ResourceUtils.getString(R.string.headline_invite_guild_reward, rewardCoin)
            else -> ""
        }
        val span = SpannableStringBuilder(rewardTip)
        // With a match, e.g. coin 300 starting at index 10, the color spans 10 until 13.
        val indexOfRewardCoin = rewardTip.indexOf(rewardCoin)
        val color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)
        SpannableExt.setSpanSafely(span, ForegroundColorSpan(color),
            indexOfRewardCoin,
            indexOfRewardCoin + rewardCoin.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvReward.text = span

        binding.btnGo.setOnClickListener { onRightButtonClick(it) }

    }

}
