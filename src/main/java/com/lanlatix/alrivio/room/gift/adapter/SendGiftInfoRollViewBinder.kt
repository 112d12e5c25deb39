/*
 * Binds each sent-gift entry to a one-line text row that names the sender, the receiver and the
 * gift, with those parts coloured. onCreateViewHolder inflates the row binding, and
 * onBindViewHolder hands the entry to the holder. The holder asks the MemberInfoProvider for both
 * users and builds the styled text only inside that callback. Because the holder remembers its
 * last bound entry, a reply is rendered for whatever entry the row holds when the reply arrives.
 */
package com.lanlatix.alrivio.room.gift.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.ext.applySpan
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.gift.data.SendGiftInfo
import com.lanlatix.alrivio.room.databinding.ItemSendGiftInfoRollBinding
import room.member.MemberInfoProvider
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.R as RoomR

class SendGiftInfoRollViewBinder(
    val presenter: MemberInfoProvider
) : ItemViewBinder<SendGiftInfo, SendGiftInfoRollViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemSendGiftInfoRollBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SendGiftInfo) {
        holder.bindItem(item)
    }

    /**
     * Inner so that bindItem can reach the binder's presenter; one holder is reused for many
     * entries as the list scrolls.
     */
    inner class ViewHolder(binding: ItemSendGiftInfoRollBinding) :
        BindingViewHolder<ItemSendGiftInfoRollBinding>(binding) {

        /**
         * Latest entry bound to this row; the member callback reads this field instead of the
         * argument captured at request time.
         */
        private var item: SendGiftInfo? = null

        init {
            // Setting any click listener makes the text view clickable, so taps on the row text
            // are taken here and do nothing.
            binding.text.setOnClickListener(NoOpClickListener)
        }

        fun bindItem(item: SendGiftInfo) {
            this.item = item
            // A set, so when sender and receiver are the same user only one id is requested; both
            // lookups below then hit the same key.
            val userIds = setOf(item.fromUid, item.toUid)
            presenter.getMembersInfo(userIds) { users ->
                val currentItem = this@ViewHolder.item ?: return@getMembersInfo
                // If either user is missing from the reply, the row text is left as it was.
                val from = users[currentItem.fromUid] ?: return@getMembersInfo
                val to = users[currentItem.toUid] ?: return@getMembersInfo
                val gift = currentItem.gift
                val giftName = ColorUtils.getString(R.string.common_x_count, gift.name, currentItem.count)
                val fullMessage = ColorUtils.getString(
                    RoomR.string.room_send_gift_roll_msg,
                    from.name,
                    to.name,
                    giftName
                )
                // Highlight sender, receiver and gift inside the message
                val result = SpannableStringBuilder(fullMessage)
                // Each span goes on the first occurrence of the name in the formatted message;
                // e.g. a sender named Ann found at index 0 is coloured white over characters 0 to
                // 3, end exclusive.
                var index = fullMessage.indexOf(from.name)
                result.applySpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.white)),
                    index,
                    index + from.name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index = fullMessage.indexOf(to.name)
                result.applySpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.white)),
                    index,
                    index + to.name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The gift label gets its own colour resource, apart from the white used for the
                // two names.
                index = fullMessage.indexOf(giftName)
                result.applySpan(
                    ForegroundColorSpan(ColorUtils.getColor(R.color.color_FF51C8)),
                    index,
                    index + giftName.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.text.text = result
            }
        }
    }
}

private object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // do nothing
    }
}
