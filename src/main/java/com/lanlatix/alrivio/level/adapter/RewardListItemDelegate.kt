/*
 * Binds a single reward entry as a grid cell for the nested grid in LevelRewardGridAdapter. The
 * level label, name, count text, image and received state all come straight from
 * ItemRewardListData, and no click handling is attached.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemLevelAristocracyListItemBinding
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.data.ItemRewardListData

class RewardListItemDelegate: ItemViewBinder<ItemRewardListData, BindingViewHolder<ItemLevelAristocracyListItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelAristocracyListItemBinding>,
        item: ItemRewardListData
    ) {
        // The level label is built inline as "Lv." plus the number, so level 20 gives "Lv.20",
        // rather than being formatted from a string resource.
        holder.binding.levelLabel.text = "Lv.${item.level}"
        holder.binding.title.text = item.name
        holder.binding.remainTime.text = item.countDesc
        holder.binding.image.setImageUrl(item.img)
        holder.binding.receivedLabel.setReceived(item.received)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelAristocracyListItemBinding> {
        val binding = ItemLevelAristocracyListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
