/*
 * Binds one game-history entry per row: a win or lose icon chosen from item.data.isWinner, the end
 * time formatted by TimeUtils.formatTime, and the reward as text.
 */
package com.lanlatix.alrivio.okey101.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.Okey101HistoryItemData
import app.okey101.binding.HistoryItemBinding

class HistoryItemViewBinder: ItemViewBinder<Okey101HistoryItemData, BindingViewHolder<HistoryItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<HistoryItemBinding>, item: Okey101HistoryItemData) {
        // Both branches set the icon, so a recycled holder never keeps the previous row's win or
        // lose image.
        if (item.data.isWinner) {
            holder.binding.ivWin.setImageResource(R.drawable.okey101_history_win_ic)
        }
        else {
            holder.binding.ivWin.setImageResource(R.drawable.okey101_history_lose_ic)
        }
        holder.binding.tvGameTime.text = TimeUtils.formatTime(item.data.endTime)
        // The reward goes through toString with no extra formatting.
        holder.binding.tvReward.text = item.data.reward.toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<HistoryItemBinding> {
        val binding = HistoryItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
