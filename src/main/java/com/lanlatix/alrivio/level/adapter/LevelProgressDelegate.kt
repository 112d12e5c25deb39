/*
 * Shows one level tier per row. onCreateViewHolder inflates the row, and onBindViewHolder passes
 * each ItemRewardListData to the holder, which draws the level badge and two text labels from the
 * item's level.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemLevelLabelEffectListItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.data.ItemRewardListData

class LevelProgressDelegate : ItemViewBinder<ItemRewardListData, LevelProgressDelegate.LevelProgressHolder>() {

    inner class LevelProgressHolder(binding: ItemLevelLabelEffectListItemBinding) :
        BindingViewHolder<ItemLevelLabelEffectListItemBinding>(binding) {

        fun bindLevel(item: ItemRewardListData) {
            binding.userLevelView.setLevel(item.level)
            binding.tvLevelLabel.text = "Lv.${item.level}"
            // Each tier row covers ten levels starting at item.level, so level 30 reads "Lv.30 ~
            // Lv.39". Only level 100 exactly is shown alone with no range. Every other value,
            // including levels above 100, gets the ten-level range.
            if (item.level == 100) {
                binding.tvLevelStage.text = "Lv.100"
            } else {
                binding.tvLevelStage.text = "Lv.${item.level} ~ Lv.${item.level + 9}"
            }
        }


    }

    override fun onBindViewHolder(
        holder: LevelProgressHolder,
        item: ItemRewardListData
    ) {
        holder.bindLevel(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LevelProgressHolder {
        val binding = ItemLevelLabelEffectListItemBinding.inflate(inflater, parent, false)
        return LevelProgressHolder(binding)
    }
}
