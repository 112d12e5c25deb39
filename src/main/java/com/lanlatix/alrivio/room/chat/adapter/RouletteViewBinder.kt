/*
 * Shows a roulette result line: the message text exactly as received, with the player name and
 * coin amount tinted in one highlight colour. It reuses the lucky reward layout, filling only its
 * text view.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.RouletteContent
import app.room.binding.LuckyRewardMessageBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class RouletteViewBinder : ItemViewBinder<ChatMessage, BindingViewHolder<LuckyRewardMessageBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyRewardMessageBinding>, item: ChatMessage) {
        val content = item.content as? RouletteContent ?: return
        // The text comes straight from the content rather than from a string resource, so the name
        // and coins are found by searching it.
        holder.binding.text.text = SpannableStringBuilder(content.text).apply {
            if (content.name.isNotEmpty()) {
                // The name is matched at its first occurrence, giving -1 when absent.
                indexOf(content.name).also { idx ->
                    safeSetSpan(
                        ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFE669)),
                        idx,
                        idx + content.name.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Coins of zero or less are not tinted. Otherwise the last occurrence of the number is
            // used. For example, "Bo won 100 coins" with coins 100 gives index 7 and a span from 7
            // to 10.
            if (content.coins > 0) {
                content.coins.toString().let { text ->
                    lastIndexOf(text).also { idx ->
                        safeSetSpan(
                            ForegroundColorSpan(ResourceUtils.getColor(CommonR.color.color_FFFFE669)),
                            idx,
                            idx + text.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LuckyRewardMessageBinding> {
        return BindingViewHolder(LuckyRewardMessageBinding.inflate(inflater, parent, false))
    }
}
