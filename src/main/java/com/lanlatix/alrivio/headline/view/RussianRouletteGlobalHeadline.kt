/*
 * Renders a global headline for a Russian roulette reward notice on the shared generic headline
 * layout. updateUI lets through only broadcasts whose uri matches the Russian roulette type and
 * hands the reward notice to renderWinner. Because the layout is generic, renderWinner first
 * adapts it: it sets the background asset, moves the left content and play button down, hides the
 * right icon and sets the button label. It then fills in the winner's avatar, name and a localized
 * message with the coin amount colored. A tap on the button reports the Russian roulette type to
 * headlineOpListener.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding
import app.view.ResourceUtils

class RussianRouletteGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseHeadlineView(context, attrs, defStyle) {

    /**
     * Generic headline layout, adjusted per render in renderWinner rather than through a dedicated
     * layout.
     */
    private val binding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun renderWinner(notify: LotteryRewardNotify?) {
        notify ?: return

        binding.headBg.setAsset("headline_russian_roulette.tcmp4")

        // 调整位置
        val leftContentEl = binding.clLeftContent.layoutParams as ConstraintLayout.LayoutParams
        // A bias of 0.54 puts the left content a little below center within its constraints, where
        // 0.5 would center it.
        leftContentEl.verticalBias = 0.54f
        // The params must be assigned back so the view lays out again with the new bias.
        binding.clLeftContent.layoutParams = leftContentEl

        val btnGoEl = binding.btnPlay.layoutParams as ConstraintLayout.LayoutParams
        // Same bias as the left content, so the button stays level with it.
        btnGoEl.verticalBias = 0.54f
        binding.btnPlay.layoutParams = btnGoEl

        // The avatar comes from rewardUidDisplayUrl, a different field from the one the
        // rocket-crush headline reads.
        binding.ivAvatar.setImageUrl(notify.rewardUidDisplayUrl)
        binding.tvNickname.text = notify.rewardUidName
        // Hidden because this headline shows only the play button on the right.
        binding.ivRightIcon.invisible()
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)

        val content = notify.rewardCoin.toString()
        val text = ResourceUtils.getString(R.string.headline_russian_roulette, content)
        val spannable = SpannableStringBuilder(text)
        // Colors the first occurrence of the coin amount; e.g. a reward of 1200 colors four
        // characters starting at startPos.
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

        // Replaces any listener set by an earlier render.
        binding.btnPlay.setOnClickListener(this::onRussianRouletteClick)
    }

    private fun onRussianRouletteClick(v: View) {
        // No bundle is sent; if no listener is attached, the tap does nothing.
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY, null)
    }

    override fun updateUI(globalNotify: GlobalRoomBroadcastNotify) {
        // Broadcasts of any other type leave the banner unchanged.
        if (globalNotify.broadcastUri == RoomNotifyType.RUSSIAN_ROULETTE_NOTIFY.uri) {
            renderWinner(globalNotify.lotteryRewardNotify)
        }
    }

}
