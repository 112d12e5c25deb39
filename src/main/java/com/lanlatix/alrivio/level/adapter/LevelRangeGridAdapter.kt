/*
 * Binds a titled card holding a three-column grid of bubble rewards, with each cell drawn by
 * LevelRangeAdapter. setupRecyclerView gives each holder its own MultiTypeAdapter, so cards never
 * share rows. onBindViewHolder finds that adapter again by casting the RecyclerView's adapter,
 * which means setup must have run in onCreateViewHolder before any bind.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.BubbleListData
import app.level.LevelRoomTextBubbleRewardListItemData
import app.level.binding.LevelRewardListItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

class LevelRangeGridAdapter : ItemViewBinder<LevelRoomTextBubbleRewardListItemData, BindingViewHolder<LevelRewardListItemBinding>>() {

    private fun setupRecyclerView(binding: LevelRewardListItemBinding) {
        val recyclerView = binding.rvReward
        val listAdapter = MultiTypeAdapter()

        listAdapter.register(BubbleListData::class.java, LevelRangeAdapter())

        recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
        recyclerView.adapter = listAdapter
        // Gives 16dp gaps in both directions. The decoration gets the same span count of 3 as the
        // GridLayoutManager so that the spacing lines up with the columns.
        val horizontalSpacing = ScreenUtils.dpToPx(16f)
        val verticalSpacing = ScreenUtils.dpToPx(16f)

        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, horizontalSpacing, verticalSpacing, true))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardListItemBinding> {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        setupRecyclerView(binding)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardListItemBinding>, item: LevelRoomTextBubbleRewardListItemData) {
        holder.binding.tvTitle.text = item.title
        // This cast holds only because onCreateViewHolder set a MultiTypeAdapter on rvReward
        // before the holder was ever bound.
        val listAdapter = holder.binding.rvReward.adapter as MultiTypeAdapter
        listAdapter.items = item.rewardList
        listAdapter.notifyDataSetChanged()
    }
}
