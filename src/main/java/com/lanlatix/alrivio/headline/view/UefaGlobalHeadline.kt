/*
 * Shows a global winning headline for UEFA reward broadcasts. The public updateUI takes only
 * broadcasts whose URI matches UEFA_REWARD_NOTIFY and that carry a lotteryRewardNotify, then
 * passes that payload to the private overload. The overload picks the background animation, sets
 * the layout bias, and fills in the avatar, title, tip text with highlights, and the Go button.
 * Whether the reward type is LUCKY_BONUS, as checked by isCricket, decides both the title and the
 * tip strings. playAnimation builds the asset name from the sports type, the reward type and the
 * layout direction.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.headline.R as HeadlineR
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardType
import com.lanlatix.alrivio.module.room.data.LuckySportsType
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding

/**
 * UEFA 和 Luck Bonus 的中奖头条
 */
class UefaGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated and attached to this view when it is constructed, so every binding
     * view exists before updateUI runs.
     */
    val binding: HeadlineBinding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Rewrites every field on each call, so a reused headline never keeps text or images from an
     * earlier reward.
     */
    private fun updateUI(lotteryReward: LotteryRewardNotify) {
        // The animation is started first and does not depend on the layout or text changes below.
        playAnimation(lotteryReward.rewardType, lotteryReward.luckySportsType)
        // The params are assigned back to the view instead of only being changed in place, because
        // assigning layoutParams makes Android lay the view out again with the new 0.54 bias.
        val contentLp = binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
        contentLp.verticalBias = 0.54f
        binding.clLeftContent.layoutParams = contentLp
        val btnLp = binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
        btnLp.verticalBias = 0.54f
        binding.btnPlay.layoutParams = btnLp
        // 头像
        binding.ivAvatar.setImageUrl(lotteryReward.rewardUidDisplayUrl)
        // A LUCKY_BONUS reward uses the luck-bonus title and any other reward type uses the coins
        // title. The tip on the same branch follows the same choice.
        binding.tvTitle.text = ResourceUtils.getString(if (isCricket(lotteryReward.rewardType)) HeadlineR.string.headline_uefa_luck_bonus_title else HeadlineR.string.headline_uefa_coins_title)
        binding.tvTitle.setTextColor(ResourceUtils.getColor(R.color.white))
        binding.ivRightIcon.hide()
        binding.btnPlay.text = ResourceUtils.getString(HeadlineR.string.headline_go)
        // 内容
        val totalWinCounts = lotteryReward.rewardCoin.toString()
        // The template takes the winner's name and the coin amount as its two format arguments.
        val tips = ResourceUtils.getString(if (isCricket(lotteryReward.rewardType)) HeadlineR.string.headline_uefa_luck_bonus_tips else HeadlineR.string.headline_uefa_coins_tips, lotteryReward.rewardUidName, totalWinCounts)
        val tipSpan = SpannableStringBuilder(tips)
        // 用户名设为黄色
        var startIndex = tips.indexOf(lotteryReward.rewardUidName)
        // indexOf returns the first match only. If the name cannot be found in the tip, startIndex
        // is -1 and the range goes to setSpanSafely as it is.
        var endIndex = startIndex + lotteryReward.rewardUidName.length
        SpannableExt.setSpanSafely(tipSpan, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 赢得的币值设为黄色
        startIndex = tips.indexOf(totalWinCounts)
        // The coin digits are searched across the whole tip. For example, with the name "Ali500"
        // and 500 coins, the first "500" is inside the name, so the highlight falls there.
        endIndex = startIndex + totalWinCounts.length
        SpannableExt.setSpanSafely(tipSpan, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = tipSpan
        // Go 按钮
        binding.btnPlay.click {
            // The same notify type is sent whatever the reward type. Each update sets a new click
            // handler.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.UEFA_REWARD_NOTIFY, null)
        }
    }

    /**
     * Broadcasts with other URIs, or with a null lotteryRewardNotify, are ignored and the current
     * content stays shown.
     */
    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.UEFA_REWARD_NOTIFY.uri) {
            notify.lotteryRewardNotify?.let {
                updateUI(it)
            }
        }
    }

    fun isCricket(rewardType: Int): Boolean {
        return rewardType == LotteryRewardType.LUCKY_BONUS.type
    }

    /**
     * 播放头条背景动画
     * @param rewardType [com.lanlatix.alrivio.module.room.data.LotteryRewardType]
     * @param luckySportsType [com.lanlatix.alrivio.module.room.data.LuckySportsType]
     */
    fun playAnimation(rewardType: Int, luckySportsType: Int) {
        // A CRICKET sports type gives "ipl" and any other value gives "uefa".
        val resource = when (luckySportsType) {
            LuckySportsType.CRICKET.type -> "ipl"
            else -> "uefa"
        }

        // COMMON gives "ipl_without" or "uefa_without", and LUCKY_BONUS gives the bare prefix. Any
        // other reward type falls back to "uefa_without" even for cricket.
        val suffixResource = when (rewardType) {
            LotteryRewardType.COMMON.type -> "${resource}_without"
            LotteryRewardType.LUCKY_BONUS.type -> resource
            else -> "uefa_without"
        }

        val lastSuffix = if (ScreenUtils.isRtl()) "_rtl" else ""

        // For example, CRICKET with COMMON in a right-to-left layout gives
        // "headline_ipl_without_glod_rtl", and the asset becomes
        // "headline_ipl_without_glod_rtl.tcmp4".
        val fileName = "headline_${suffixResource}_glod${lastSuffix}"
        binding.headBg.setAsset("${fileName}.tcmp4")
    }
}
