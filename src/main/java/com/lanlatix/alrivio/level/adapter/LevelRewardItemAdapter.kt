/*
 * Shows one level reward cell with an image, a level label, a count and the level range it covers.
 * LevelRewardSectionAdapter registers it for ItemRewardListData in each section's grid.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.LevelExpBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.view.ResourceUtils

class LevelRewardItemAdapter : ItemViewBinder<ItemRewardListData, LevelRewardItemAdapter.RewardItemViewHolder>() {

    override fun onBindViewHolder(holder: RewardItemViewHolder, item: ItemRewardListData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardItemViewHolder {
        val binding = LevelExpBinding.inflate(inflater, parent, false)
        return RewardItemViewHolder(binding)
    }

    inner class RewardItemViewHolder(
        binding: LevelExpBinding
    ) : BindingViewHolder<LevelExpBinding>(binding) {

        fun bind(item: ItemRewardListData) {
            binding.ivImg.setImageUrl(item.img)
            binding.tvLevelLabel.text = ResourceUtils.getString(R.string.level_level_num, item.level.toString())
            binding.tvCount.text = item.countDesc
            // Level 100 is shown on its own. Any other level is read as the start of a ten-level
            // band, so level 20 shows "Lv.20 ~ Lv.29".
            if(item.level == 100) {
                binding.tvLevelStage.text = "Lv.100"
            }else {
                binding.tvLevelStage.text = "Lv.${item.level} ~ Lv.${item.level + 9}"
            }
        }
    }
}
