/*
 * Renders a global broadcast headline for the BriroNix notify type by filling a HeadlineBinding
 * that is inflated into this view when it is constructed. The overridden updateUI checks the
 * broadcast URI and hands the typed payload to the public overload. That overload sets the
 * animated background, avatar, name, a description with the help count colored, the right icon and
 * the play button. It then wires the button to report the BriroNix type to headlineOpListener.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.view.ResourceUtils
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.BriroNixNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.HeadlineBinding

class BriroNixGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the headline layout becomes a child of this view and
     * exists before any updateUI call.
     */
    private val binding = HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        // Only BriroNix broadcasts are handled. Their payload is read from briroNixNotify.
        if (notify.broadcastUri == RoomNotifyType.BriroNix.uri) {
            updateUI(notify.briroNixNotify)
        }
    }

    fun updateUI(reward: BriroNixNotify?) {
        // A null payload leaves whatever the previous update drew in place.
        if (reward == null) return
        binding.headBg.setAsset("headline_gift_wish_global.tcmp4")
        binding.ivAvatar.setImageUrl(reward.avatarUrl)
        binding.tvName.text = reward.rewardUidName

        val card = reward.helpNum.toString()
        val string =
            ResourceUtils.getString(R.string.headline_gift_wish_reward, card)
        val spanString = SpannableStringBuilder(string)

        // The span covers the first occurrence of the count text; for "Helped 30 times" and card
        // "30", start is 7 and end is 9.
        val start = string.indexOf(card)
        SpannableExt.applySpan(spanString, ForegroundColorSpan(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)
            ),
            start,
            start + card.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvDesc.text = spanString
        binding.ivRightIcon.setActualImageResource(R.drawable.headline_gift_wish_ic)
        binding.btnPlay.setBackgroundResource(R.drawable.headline_gift_wish_go_btn_bg)
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_go)
        binding.btnPlay.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FF0D5B57))

        binding.btnPlay.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BriroNix, null)
        }
    }
}
