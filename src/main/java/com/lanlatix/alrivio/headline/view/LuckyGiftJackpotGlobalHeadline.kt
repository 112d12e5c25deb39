/*
 * Shows a lucky-gift jackpot win that arrives inside a common global room broadcast. updateUI
 * checks the broadcast uri, and bindJackpot then reads the nested lotteryNotify and fills the
 * sender, gift icon, multiplier and tinted coin text. It also settles the go button's visibility
 * in two passes: first from the notify's roomId, then from the button's action URL when a button
 * is present. A click reports SOURCE_LUCKYGIFT_LOTTERY_JACKPOT with the room id and entry source
 * in a Bundle.
 */
package com.lanlatix.alrivio.headline.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import com.lanlatix.alrivio.module.room.data.CommonGlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import headline.binding.LuckyGiftJackpotHeadlineBinding

class LuckyGiftJackpotGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = LuckyGiftJackpotHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun updateUI(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri == RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri) {
            bindJackpot(notify.commonGlobalRoomBroadcastNotify)
        }
    }

    private fun bindJackpot(notify: CommonGlobalRoomBroadcastNotify?) {
        notify ?: return
        // A common broadcast without a lottery payload leaves the view unchanged.
        val jackpotNotify = notify.lotteryNotify ?: return
        // In right-to-left layouts, "_rtl" is appended to the asset name so a mirrored variant of
        // the animation loads.
        val rtlSuffix = if (ScreenUtils.isRtl()) "_rtl" else ""
        binding.headBg.setAsset("headline_lucky_jackpot_bigwin${rtlSuffix}.tcmp4")
        binding.ivSenderAvatar.setImageUrl(jackpotNotify.userInfo.url)
        binding.tvSenderName.text = jackpotNotify.userInfo.name
        binding.tvGiftInfo.text = formatWinCoins(jackpotNotify.lotteryCoins)
        binding.ivGift.setImageUrl(jackpotNotify.giftInfo.iconUrl)
        binding.tvRatio.text = "X${jackpotNotify.lotteryRatio} "
        // In the first pass, the button shows only for a non-zero roomId. The block below replaces
        // this whenever the broadcast carries a button.
        binding.btnGo.visibleOrGone(jackpotNotify.roomId != 0L)
        if (notify.button != null) {
            // The button's action url decides visibility: a room_id of 0 hides it
            val roomId = notify.button?.buttonActionUrl?.let {
                Uri.parse(it)
            }?.getQueryParameter("room_id")
            // The button stays visible when the action URL has no room_id or there is no URL. A
            // room_id that converts to 0 (0 is also the fallback) makes it invisible, though it
            // keeps its layout space.
            if (roomId != null && TextUtil.toIntOrDefault(roomId, 0) == 0) {
                binding.btnGo.invisible()
            } else {
                binding.btnGo.visible()
            }
        }
        binding.btnGo.setOnClickListener {
            // The click always sends jackpotNotify.roomId, not the room_id parsed from the button
            // URL.
            headlineOpListener?.onHeadlineRightBtnClick(
                RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_JACKPOT, Bundle().apply {
                    putLong("extra_room_id", jackpotNotify.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.LUCKY_GIFT_HEADLINE.from)
                }
            )
        }
    }

    /**
     * Builds the formatted win text and tints the coin number; for 1200 in "Win 1200 coins", the
     * span runs from 4 to 8. If the plain digits can't be found in the formatted text, it is
     * returned without color.
     */
    fun formatWinCoins(coinAmount: Int): CharSequence {
        val fullText = ResourceUtils.getString(R.string.common_win_coins, coinAmount)
        val numStr = coinAmount.toString()
        val start = fullText.indexOf(numStr)
        if (start == -1) return fullText

        val spannable: Spannable = SpannableStringBuilder(fullText)
        val end = start + numStr.length
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color, but text
        // appended at its end does not.
        spannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFFFEF29)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
