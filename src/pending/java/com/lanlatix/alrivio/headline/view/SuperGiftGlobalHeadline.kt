package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.alrivio.headline.R
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.module.room.data.SuperGiftRewardNotify
import app.view.ResourceUtils
import headline.binding.HeadlineBinding

/**
 * Super gift banner. It shares HeadlineBinding with the Texas cowboy banner, which hides
 * ivRightIcon, so this one always sets the icon and button text itself.
 */
class SuperGiftGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    val binding: HeadlineBinding =
        HeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun onPlayClick(view: View) {
        headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SuperGift, null)
    }

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.SuperGift.uri) {
            bindSuperGiftInfo(notify.superGiftRewardNotify)
        }
    }

    fun bindSuperGiftInfo(
        info: SuperGiftRewardNotify?
    ) {
        // A null payload keeps the previous content on screen.
        info ?: return
        binding.ivAvatar.setImageUrl(info.userAvatarUrl)
        binding.tvName.text = info.userName
        val win = ResourceUtils.getString(R.string.headline_super_gift_reward, info.goodsName)

        val spannableString = SpannableStringBuilder(win)
        // Highlights the first occurrence of the gift name. If the template text before the
        // placeholder contains the same word, the colour lands there instead.
        val start = win.indexOf(info.goodsName)
        SpannableExt.setSpanSafely(spannableString, ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFEF29)),
            start,
            start + info.goodsName.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = spannableString
        binding.ivRightIcon.setImageUrl(info.goodsIconUrl)
        // The button text is set on each bind because this layout's default text is not relied on.
        binding.btnPlay.text = ResourceUtils.getString(R.string.headline_play)
        binding.btnPlay.setOnClickListener {
            onPlayClick(it)
        }
        // The effect starts after the texts are bound, so it plays over already updated content.
        binding.headBg.playEffect(
            "headline_super_gift_global.tcmp4"
        )
    }
}
