/*
 * Renders a chat row announcing a lucky-game top winner, showing their avatar and a message built
 * from a string resource with the winner's name, rank and draw amount. The name and amount are
 * tinted, and a coin icon is drawn after the text. Tapping the congratulate button opens the
 * routed gift panel dialog aimed at that winner's uid. Messages whose content is not a top-winner
 * payload are skipped at bind time.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomTopWinnerContent
import app.room.binding.LuckyWinnerItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.DrawableSpan
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.room.R
import unitconvert.UnitConverter
import java.util.Locale

class LuckyGameRoomTopWinnerMessageViewBinder: ItemViewBinder<ChatMessage, BindingViewHolder<LuckyWinnerItemBinding>>()  {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyWinnerItemBinding> {
        val binding = LuckyWinnerItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyWinnerItemBinding>, item: ChatMessage) {
        // For any other content type the method returns before touching the views, so the row
        // keeps whatever it showed on its last bind.
        val content = item.content as? LuckyGameRoomTopWinnerContent ?: return
        val winner = content.winner
        holder.binding.vAvatar.setImageUrl(winner.avatar)
        // The server-formatted amount is preferred; when empty, the raw amount is grouped with US
        // separators, e.g. 1234567 becomes "1,234,567".
        var aValueStr = winner.formattedDrawAmount
        if(aValueStr.isEmpty()) {
            aValueStr = String.format(Locale.US, "%,d", winner.drawAmount)
        }
        val text = ResourceUtils.getString(R.string.room_lucky_game_top_winner_message, winner.name,content.rank, aValueStr)
        // The trailing space reserves one character, at index text.length, for the coin image span
        // below.
        val message = "$text "//占位图
        val spannable = SpannableStringBuilder(message)

        // Only the first occurrence of the name in the formatted text is tinted, and tinting is
        // skipped when it is not found.
        val nameIndex = text.indexOf(winner.name)
        if(nameIndex >= 0) {
            spannable.safeSetSpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFD00)), nameIndex, nameIndex + winner.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Tinted the same way as the name, matched on the exact amount string inserted into the
        // template.
        val numIndex = text.indexOf(aValueStr)
        if(numIndex >= 0) {
            spannable.safeSetSpan(ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFD00)), numIndex, numIndex + aValueStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Drawables start with empty bounds, so a 16-unit square is set here to make the icon
        // visible inside the span.
        val coinDrawable = ResourceUtils.getDrawable(com.lanlatix.alrivio.R.drawable.common_coin_32_ic)!!
        coinDrawable.setBounds(
            0,
            0,
            UnitConverter.scaleIntToInt(16),
            UnitConverter.scaleIntToInt(16)
        )
        // Covers exactly the reserved trailing space, so the icon replaces that character.
        spannable.safeSetSpan(
            DrawableSpan(coinDrawable),
            text.length,
            text.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.msg.text = spannable
        // Rebound on every bind, so the listener always captures the winner of the currently shown
        // message.
        holder.binding.ivCongrat.click(0L) {
            val activity = holder.binding.root.findActivity() ?: return@click
            // If the route yields no dialog, the tap does nothing.
            val dialog = Router.findFragment("/room/send_gift_panel") as BaseDialogFragment?
            dialog?.arguments = Bundle().also {
                it.putLong("extra_to_uid", winner.uid)
                it.putInt("extra_from_scene", FromScene.LUCKY_GAME_RANK_TOP.scene)
            }

            dialog?.show(activity.supportFragmentManager,"SendGiftPanel")
        }
    }
}
