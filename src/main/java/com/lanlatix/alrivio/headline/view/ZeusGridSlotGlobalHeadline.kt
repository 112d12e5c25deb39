/*
 * Shows a global winning headline for Zeus Grid Slot rewards. updateUI accepts only
 * ZEUS_GRID_SLOT_NOTIFY broadcasts and passes their lotteryRewardNotify, which may be null, to a
 * private overload. The overload returns early on null. Otherwise it starts the slot animation for
 * the current layout direction, sets the layout bias, shows the winner's avatar and name, builds a
 * tip from the coin amount and the slot name with the amount highlighted, and sets up the Go
 * button.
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
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.headline.R as HeadlineR
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding

/**
 * Grid Slot 的中奖头条
 */
class ZeusGridSlotGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction time.
     */
    val binding: HeadlineBinding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateUI(lotteryReward: LotteryRewardNotify?) {
        if (lotteryReward == null) return
        // In a right-to-left layout the name becomes "headline_zeus_slot_rtl", otherwise
        // "headline_zeus_slot".
        val fileName = "headline_zeus_slot${if (ScreenUtils.isRtl()) "_rtl" else ""}"
        // With the rotation set back to zero, the animation's direction comes only from the chosen
        // asset and not from a leftover flip.
        binding.headBg.rotationY = 0f // 重置翻转
        binding.headBg.setAsset("${fileName}.tcmp4")
        // The params are assigned back so the 0.54 bias on both the content and the button is
        // applied in the next layout.
        val contentLp = binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
        contentLp.verticalBias = 0.54f
        binding.clLeftContent.layoutParams = contentLp
        val btnLp = binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
        btnLp.verticalBias = 0.54f
        binding.btnPlay.layoutParams = btnLp
        // 头像
        binding.ivAvatar.setImageUrl(lotteryReward.rewardUidDisplayUrl)
        // The winner's name goes in the title, not in the tip text.
        binding.tvTitle.text = lotteryReward.rewardUidName
        binding.ivRightIcon.hide()
        binding.btnPlay.text = ResourceUtils.getString(HeadlineR.string.headline_go)
        // 内容
        val winCount = lotteryReward.rewardCoin.toString()
        val slotName = ResourceUtils.getString(R.string.common_zeus_grid_slot)
        // The template takes the coin amount first and the slot name second.
        val tips = ResourceUtils.getString(HeadlineR.string.headline_win, winCount, slotName)
        val tipSpan = SpannableStringBuilder(tips)
        // 赢得的币值设为黄色
        val startIndex = tips.indexOf(winCount)
        // indexOf matches the first occurrence of the amount anywhere in the tip, which includes
        // the slot name and the template text.
        val endIndex = startIndex + winCount.length
        SpannableExt.setSpanSafely(tipSpan, ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = tipSpan
        // Go btn
        binding.btnPlay.setOnClickListener {
            // The listener is replaced on each update and sends ZEUS_GRID_SLOT_NOTIFY with a null
            // argument.
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.ZEUS_GRID_SLOT_NOTIFY, null)
        }
    }

    /**
     * Other broadcast URIs are ignored and the current headline stays as it is.
     */
    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.ZEUS_GRID_SLOT_NOTIFY.uri) {
            updateUI(notify.lotteryRewardNotify)
        }
    }
}
