/*
 * Binder for one rewards section in a multi-type list. Each holder owns a nested two-column grid
 * adapter that is built once in init. bind fills that grid with the section's rewards and sets a
 * title made from the start and end dates. Holders are recycled, so bind sets the title, the items
 * and the expand button on every call. That way nothing from a previously bound section remains.
 */
package com.lanlatix.alrivio.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.formatDate
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import family.binding.FamilyRewardsSectionBinding
import com.lanlatix.alrivio.module.family.data.FamilyRewardInfo
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import friend.family.RewardsSectionItem
import unitconvert.UnitConverter

class FamilyRewardsViewBinder : ItemViewBinder<RewardsSectionItem, FamilyRewardsViewBinder.RewardsViewHolder>() {

    override fun onBindViewHolder(holder: RewardsViewHolder, item: RewardsSectionItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardsViewHolder {
        return RewardsViewHolder(FamilyRewardsSectionBinding.inflate(inflater, parent, false))
    }

    inner class RewardsViewHolder(binding: FamilyRewardsSectionBinding) : BindingViewHolder<FamilyRewardsSectionBinding>(binding) {

        var adapter = MultiTypeListAdapter<DiffCallback>(ListItemFactory())

        /**
         * Runs once per holder. Adding the item decoration in bind instead would stack another
         * spacing decoration on every rebind.
         */
        init {
            adapter.register(FamilyRewardInfo::class.java, FamilyRewardItemBinder())
            binding.rewardsList.adapter = adapter
            binding.rewardsList.layoutManager = GridLayoutManager(binding.root.context, 2, RecyclerView.VERTICAL, false)
            binding.rewardsList.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    UnitConverter.scaleX(12),
                    UnitConverter.scaleX(8),
                    false
                )
            )
        }

        fun bind(item: RewardsSectionItem) {
            // Both ends are formatted with formatDate and joined as "start - end".
            binding.titleTv.text = "${item.startTime.formatDate()} - ${item.endTime.formatDate()}"
            val rewards = item.rewards
            adapter.updateItems(rewards)
            // This uses the same threshold as the rewards fragment: more than four rewards means
            // more than two rows of two. For example, 5 rewards show the button.
            binding.expandButton.isVisible = rewards.size > 4
        }
    }
}
