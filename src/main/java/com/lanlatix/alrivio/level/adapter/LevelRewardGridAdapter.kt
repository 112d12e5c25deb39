/*
 * Renders a titled section whose body is a nested three-column grid of rewards drawn by
 * RewardListItemDelegate. Each holder gets its own MultiTypeAdapter, grid layout manager and
 * spacing decoration once, when it is created, in setupRecycler. Binding then only sets the title
 * and swaps the inner adapter's item list.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.AristocracyRewardListItem
import app.level.binding.LevelRewardListItemBinding
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.data.ItemRewardListData

internal class LevelRewardGridAdapter : ItemViewBinder<AristocracyRewardListItem, BindingViewHolder<LevelRewardListItemBinding>>() {

    /**
     * Must run once per holder, at creation. Calling addItemDecoration on every bind would stack
     * the spacing, and onBindViewHolder relies on the adapter installed here being a
     * MultiTypeAdapter.
     */
    private fun setupRecycler(binding: LevelRewardListItemBinding) {
        val range = binding.rvReward
        val itemAdapter = MultiTypeAdapter()
        itemAdapter.register(ItemRewardListData::class.java, RewardListItemDelegate())
        range.layoutManager = GridLayoutManager(binding.root.context, 3)
        range.adapter = itemAdapter
        // The span count of 3 matches the GridLayoutManager above. Both spacing values are 16dp
        // converted to pixels.
        range.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(16f), true))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelRewardListItemBinding>,
        item: AristocracyRewardListItem
    ) {
        holder.binding.tvTitle.text = item.title
        // The cast holds because setupRecycler installed this adapter when the holder was created.
        val itemAdapter = holder.binding.rvReward.adapter as MultiTypeAdapter
        itemAdapter.items = item.rewardList
        // A full refresh is used because the whole list is replaced each time a recycled holder is
        // bound to a new section.
        itemAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelRewardListItemBinding> {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding).apply { setupRecycler(binding) }
    }
}
