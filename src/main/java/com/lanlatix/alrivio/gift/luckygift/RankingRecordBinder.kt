/*
 * Binds jackpot ranking rows. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * hands each RankingRecordItem to its holder, which fills the gift image, rank label, count and
 * amount from the wrapped record.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import databinding.RankingRecordItemBinding
import app.view.ResourceUtils

class RankingRecordBinder : ItemViewBinder<RankingRecordItem, RankingRecordBinder.RankingRecordHolder>() {
    override fun onBindViewHolder(holder: RankingRecordHolder, item: RankingRecordItem) {
        holder.bindRecord(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankingRecordHolder {
        return RankingRecordHolder(RankingRecordItemBinding.inflate(inflater, parent, false))
    }

    inner class RankingRecordHolder(binding: RankingRecordItemBinding) : BindingViewHolder<RankingRecordItemBinding>(binding) {
        fun bindRecord(item: RankingRecordItem) {
            val record = item.record
            binding.apply {
                giftIv.setImageUrl(record.giftUrl)
                // The rank number is inserted into the rank_top_n string resource, so the label's
                // wording and number placement come from that resource.
                rankText.text = ResourceUtils.getString(R.string.rank_top_n, record.rank)
                // The count is shown with a leading plus, e.g. 5 becomes "+5".
                countText.text = "+${record.count}"
                valueText.text = TimeUtils.formatAmount(record.amount)
            }
        }
    }
}
