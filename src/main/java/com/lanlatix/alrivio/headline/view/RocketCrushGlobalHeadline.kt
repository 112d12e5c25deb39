/*
 * Renders a global headline banner for a rocket-crush reward notice. updateUI accepts only
 * broadcasts whose uri matches the rocket-crush type and passes the attached reward notice to
 * renderWinner. renderWinner fills the inflated views with a background asset, the winner's avatar
 * and name, and a localized win message with the coin amount colored. It then wires the play
 * button so a tap reports the rocket-crush type to headlineOpListener.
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
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.RocketCrushHeadlineBinding
import app.view.ResourceUtils

class RocketCrushGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view at
     * construction, and each render writes into these same child views.
     */
    private val binding = RocketCrushHeadlineBinding.inflate(
        LayoutInflater.from(context), this, true)

    private fun renderWinner(notify: LotteryRewardNotify?) {
        // A broadcast without a reward notice leaves whatever was rendered before untouched.
        notify ?: return
        binding.effectBg.setAsset("headline_rocket_crush_global.tcmp4")

        // RTL 布局下镜像背景
        if (ScreenUtils.isRtl()) {
            // Nothing here sets scaleX back to 1f, so once flipped the background stays flipped
            // for later renders on this view.
            binding.effectBg.scaleX = -1f
        }
        binding.ivAvatar.setImageUrl(notify.rewardUidImgUrl)
        binding.tvNickname.text = notify.rewardUidName

        val content = notify.rewardCoin.toString()
        val text = ResourceUtils.getString(R.string.headline_rocket_crush_win, content)
        val spannable = SpannableStringBuilder(text)
        // The first occurrence of the amount text is colored; e.g. a reward of 500 colors the
        // three characters of "500" from startPos to startPos + 3.
        val startPos = text.indexOf(content)
        SpannableExt.applySpan(
            spannable, ForegroundColorSpan(
                ResourceUtils.getColor(
                    com.lanlatix.alrivio.R.color
                        .color_FFFFEF29
                )
            ), startPos, startPos + content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spannable

        // Setting the listener on every render replaces the previous one rather than adding
        // another.
        binding.btnPlay.setOnClickListener(this::onRocketCrushClick)
    }

    private fun onRocketCrushClick(v: View) {
        // Only the type is reported, with a null bundle; with no listener attached, the tap does
        // nothing.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.ROCKET_CRUSH_NOTIFY, null)
    }

    override fun updateUI(globalNotify: GlobalRoomBroadcastNotify) {
        // Other broadcast types are ignored, so they never overwrite this banner.
        if (globalNotify.broadcastUri == RoomNotifyType.ROCKET_CRUSH_NOTIFY.uri) {
            renderWinner(globalNotify.lotteryRewardNotify)
        }
    }

    companion object

}
