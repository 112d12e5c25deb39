/*
 * Renders one coin reward cell: the level at which it unlocks, its amount text, its image and
 * whether it has already been received.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemLevelCoinListItemBinding
import com.lanlatix.alrivio.commonui.ext.setReceivedState
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.data.ItemRewardListData

class RewardItemAdapter : ItemViewBinder<ItemRewardListData, RewardItemAdapter.RewardItemHolder>() {

    inner class RewardItemHolder(binding: ItemLevelCoinListItemBinding) : BindingViewHolder<ItemLevelCoinListItemBinding>(binding) {
        fun bindItem(item: ItemRewardListData) {
            // Built by string concatenation, so a level of 20 shows "Lv.20".
            binding.levelLabel.text = "Lv." + item.level
            binding.title.text = item.countDesc
            binding.image.setImageUrl(item.img)
            // Set on every bind from item.received, so the received label is driven by the current
            // item rather than left over from a recycled one.
            binding.receivedLabel.setReceivedState(item.received)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardItemHolder {
        val binding = ItemLevelCoinListItemBinding.inflate(inflater, parent, false)
        return RewardItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardItemHolder, item: ItemRewardListData) {
        holder.bindItem(item)
    }
}
