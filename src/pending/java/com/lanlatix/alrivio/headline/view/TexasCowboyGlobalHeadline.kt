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
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.LotteryRewardNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.view.ResourceUtils
import headline.binding.HeadlineBinding

/**
 * Texas cowboy banner. It reuses HeadlineBinding and adjusts its layout per bind.
 */
class TexasCowboyGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: HeadlineBinding =
        HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onPlayClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.TEXAS_COWBOY_NOTIFY, null)
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.TEXAS_COWBOY_NOTIFY.uri) {
            bindTexasCowboyInfo(notify.lotteryRewardNotify)
        }
    }

    private fun bindTexasCowboyInfo(
        info: LotteryRewardNotify?
    ) {
        info ?: return
        binding.headBg.playEffect(
            "headline_texas_cowboy.tcmp4"
        )
        // Reassigning layoutParams makes the view request a new layout so the bias takes effect.
        // The cast throws if the parent is not a ConstraintLayout.
        binding.clLeftContent.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.54f
            }
        }
        // Uses the same 0.54 bias as the left content so the button stays vertically aligned with
        // it.
        binding.btnPlay.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = 0.54f
            }
        }
        binding.ivAvatar.setImageUrl(info.rewardUidDisplayUrl)
        binding.tvName.text = info.rewardUidName
        // This layout's right icon serves other banners. Here it stays hidden.
        binding.ivRightIcon.gone()
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)
        val coinStr = info.rewardCoin.toString()
        val offerType = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_texas_cowboy)
        val win = ResourceUtils.getString(R.string.headline_win, coinStr, offerType)
        val spannableString = SpannableStringBuilder(win)
        // indexOf searches the whole sentence, which includes offerType. If that text happens to
        // contain the coin digits before the amount, the wrong part is coloured.
        val start = win.indexOf(coinStr)

        SpannableExt.setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + coinStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString
        binding.btnPlay.setOnClickListener {
            onPlayClick(it)
        }
    }
}
