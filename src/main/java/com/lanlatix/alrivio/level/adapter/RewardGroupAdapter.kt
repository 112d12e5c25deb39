/*
 * Binds a titled card showing a coin reward group as a three-column grid, with each cell drawn by
 * RewardItemAdapter. Every RewardGroupHolder keeps its own MultiTypeAdapter. setupRecyclerView
 * prepares it once in onCreateViewHolder by registering the cell binder, setting the grid layout
 * and adding spacing. bindItem later only replaces that adapter's items, so the setup call must
 * come first.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.CoinRewardListItem
import app.level.binding.LevelRewardListItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.data.ItemRewardListData
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

class RewardGroupAdapter : ItemViewBinder<CoinRewardListItem, RewardGroupAdapter.RewardGroupHolder>() {

    inner class RewardGroupHolder(binding: LevelRewardListItemBinding) : BindingViewHolder<LevelRewardListItemBinding>(binding) {
        /**
         * Held by each holder, so every grid shows its own item's rewards.
         */
        private val listAdapter = MultiTypeAdapter()
        /**
         * Called exactly once per holder from onCreateViewHolder. Repeating it would register the
         * binder again and add a second spacing decoration to the same RecyclerView.
         */
        fun setupRecyclerView(binding: LevelRewardListItemBinding) {
            val recyclerView = binding.rvReward

            listAdapter.register(ItemRewardListData::class.java, RewardItemAdapter())

            recyclerView.layoutManager = GridLayoutManager(binding.root.context, 3)
            recyclerView.adapter = listAdapter
            // There is a 12dp gap between columns and a 16dp gap between rows. The first argument
            // of the decoration must stay equal to the grid's span count of 3.
            val horizontalSpacing = ScreenUtils.dpToPx(12f)
            val verticalSpacing = ScreenUtils.dpToPx(16f)

            recyclerView.addItemDecoration(GridSpacingItemDecoration(3, horizontalSpacing, verticalSpacing, true))
        }

        fun bindItem(item: CoinRewardListItem) {
            // Replaces the holder's reward list outright and redraws every cell, since no per-item
            // change information is kept.
            listAdapter.items = item.rewardList
            listAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardGroupHolder {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        val holder = RewardGroupHolder(binding)
        holder.setupRecyclerView(holder.binding)
        return holder
    }

    override fun onBindViewHolder(holder: RewardGroupHolder, item: CoinRewardListItem) {
        holder.bindItem(item)
        holder.binding.tvTitle.text = item.title
    }
}
