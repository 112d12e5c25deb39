/*
 * Formats the reward line for a lucky gift. A congratulations string is filled with the user name,
 * the gift name and the lottery ratio. Each of the three values is then tinted with one shared
 * highlight colour. Empty names and ratios of zero or below are left untinted.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.LuckyGiftRewardContent
import app.room.binding.LuckyRewardMessageBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class LuckyGiftRewardViewBinder : ItemViewBinder<ChatMessage, BindingViewHolder<LuckyRewardMessageBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyRewardMessageBinding>, item: ChatMessage) {
        val content = item.content as? LuckyGiftRewardContent ?: return
        val notify = content.notify
        val userName = notify.userInfo.name
        val giftName = notify.giftInfo.name
        val ratio = notify.lotteryRatio
        val highlightColor = ResourceUtils.getColor(CommonR.color.color_FFFFE669)
        // The icon is set to the same drawable on every bind.
        holder.binding.icon.setImageResource(R.drawable.room_lucky_gift_small_ic)
        val text = ResourceUtils.getString(CommonR.string.common_lucky_congratulations_gift_reward, userName, giftName, ratio)
        val span = SpannableStringBuilder(text)
        if (userName.isNotEmpty()) {
            // The user name is matched at its first occurrence. If it is missing, index is -1 and
            // the out-of-range span is left to safeSetSpan.
            val index = span.indexOf(userName)
            span.safeSetSpan(
                ForegroundColorSpan(highlightColor),
                index,
                index + userName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (giftName.isNotEmpty()) {
            // The gift name is matched at its last occurrence, so a gift named like the user can
            // still be tinted apart from the user's name. For example, user "Rose" and gift "Rose"
            // get two separate spans, provided the user comes first in the text.
            val index = span.lastIndexOf(giftName)
            span.safeSetSpan(
                ForegroundColorSpan(highlightColor),
                index,
                index + giftName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The ratio is matched by its decimal text at the last occurrence. For example, with ratio
        // 5 and text ending in "x5", the final "5" is tinted even if a name earlier in the text
        // contains a 5.
        if (ratio > 0) {
            val ratioText = ratio.toString()
            val index = span.lastIndexOf(ratioText)
            span.safeSetSpan(
                ForegroundColorSpan(highlightColor),
                index,
                index + ratioText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.binding.text.text = span
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LuckyRewardMessageBinding> {
        return BindingViewHolder(LuckyRewardMessageBinding.inflate(inflater, parent, false))
    }
}
