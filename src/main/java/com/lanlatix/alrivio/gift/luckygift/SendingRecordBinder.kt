/*
 * Turns each SendingRecordItem into a row. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder passes the item to its holder, which sets the gift image, win-times label,
 * count and amount from the wrapped record.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import databinding.SendingRecordItemBinding
import app.view.ResourceUtils

/**
 * Binds the SendingRecordItem rows that LuckyGiftSendingRecordFragment builds from each reward record.
 */
class SendingRecordBinder : ItemViewBinder<SendingRecordItem, SendingRecordBinder.SendingRecordHolder>() {
    override fun onBindViewHolder(holder: SendingRecordHolder, item: SendingRecordItem) {
        holder.bindRecord(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SendingRecordHolder {
        return SendingRecordHolder(SendingRecordItemBinding.inflate(inflater, parent, false))
    }

    inner class SendingRecordHolder(binding: SendingRecordItemBinding) : BindingViewHolder<SendingRecordItemBinding>(binding) {
        fun bindRecord(item: SendingRecordItem) {
            val record = item.record
            binding.apply {
                giftIv.setImageUrl(record.giftUrl)
                // winTimes is placed into the common_win_times string resource, so the label's
                // wording comes from that resource.
                timesText.text = ResourceUtils.getString(R.string.common_win_times, record.winTimes)
                // A leading plus is prepended, e.g. a count of 3 shows as "+3".
                countText.text = "+${record.count}"
                // The amount goes through TimeUtils.formatAmount, the same call
                // RankingRecordBinder uses, so both lists show amounts in one format.
                valueText.text = TimeUtils.formatAmount(record.amount)
            }
        }
    }
}
