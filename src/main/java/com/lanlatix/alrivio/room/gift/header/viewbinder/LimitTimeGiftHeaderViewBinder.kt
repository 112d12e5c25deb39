/*
 * Binds the limited-time gift header row. It turns the header text into an endlessly scrolling
 * marquee and plays the rocket effect file. It then fills a tip string with the minutes left
 * before the gift expires and the experience multiple from the item's gift info. The minutes are
 * worked out at bind time, so the text changes only when the row is rebound.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import binding.LimitTimeGiftHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.LimitTimeGiftHeaderData
import java.util.concurrent.TimeUnit

class LimitTimeGiftHeaderViewBinder : ItemViewBinder<LimitTimeGiftHeaderData, BindingViewHolder<LimitTimeGiftHeaderBinding>>() {

    /**
     * Subtracts the current time from this millisecond timestamp and truncates to whole minutes.
     * An expiry 150000 ms away gives "2".
     */
    fun Long.minutesUntil(): String {
        val diff = this - System.currentTimeMillis()
        return TimeUnit.MILLISECONDS.toMinutes(diff).toString()
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LimitTimeGiftHeaderBinding>, item: LimitTimeGiftHeaderData) {
        holder.binding.contentText.run {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            isSingleLine = true
            // A marquee scrolls only while the view is selected, and a repeat limit of -1 keeps it
            // scrolling with no end.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = -1
        }
        holder.binding.limitTimeGiftRocket.setFile("room_limit_time_gift_rocket.tcmp4")
        holder.binding.contentText.text = ResourceUtils.getString(R.string.room_limit_time_gift_tips, item.giftInfo.limitTimeGiftExpireTime.minutesUntil(), item.giftInfo.expAddMultiple)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LimitTimeGiftHeaderBinding> {
        return BindingViewHolder(LimitTimeGiftHeaderBinding.inflate(inflater, parent, false))
    }
}
