/*
 * Shows a titled section that holds a three-column grid of level reward cells. Each holder gets
 * its own nested RecyclerView and MultiTypeAdapter, set up once in onCreateViewHolder through
 * setupRecycler. Each later bind only changes the title and replaces the nested adapter's items
 * with the section's reward list.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.LevelExpRewardListItemData
import app.level.binding.LevelRewardListItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.level.data.ItemRewardListData
import com.lanlatix.frame.util.ScreenUtils
import decoration.SpacingItemDecoration as GridSpacingItemDecoration

class LevelRewardSectionAdapter: ItemViewBinder<LevelExpRewardListItemData, LevelRewardSectionAdapter.SectionViewHolder>() {

    override fun onBindViewHolder(holder: SectionViewHolder, item: LevelExpRewardListItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        // The setup runs once per holder, at creation, so the binder registration and the spacing
        // decoration are not added again each time the holder is rebound.
        return SectionViewHolder(binding).also {
            it.setupRecycler(binding)
        }
    }

    inner class SectionViewHolder(binding: LevelRewardListItemBinding
    ) : BindingViewHolder<LevelRewardListItemBinding>(binding) {

        /**
         * Held by each holder, so every section's RecyclerView has its own adapter. Each bind
         * swaps the items it holds.
         */
        private val itemAdapter = MultiTypeAdapter()

        fun bind(item: LevelExpRewardListItemData) {
            binding.tvTitle.text = item.title
            // The whole list is replaced and redrawn, so no diffing is done between the old and
            // new sections.
            itemAdapter.items = item.rewardList
            itemAdapter.notifyDataSetChanged()
        }

        /**
         * Must be called once before the first bind; calling it again would add a second spacing
         * decoration to the same RecyclerView.
         */
        fun setupRecycler(binding: LevelRewardListItemBinding) {
            val rv = binding.rvReward

            // Only ItemRewardListData has a binder here, so rewardList entries of any other class
            // cannot be shown.
            itemAdapter.register(ItemRewardListData::class.java, LevelRewardItemAdapter())
            rv.layoutManager = GridLayoutManager(binding.root.context, 3)
            rv.adapter = itemAdapter
            // The decoration is given the same column count as the grid, three, with gaps of 12 dp
            // and 16 dp.
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    ScreenUtils.dpToPx(12f),
                    ScreenUtils.dpToPx( 16f),
                    true
                )
            )
        }
    }
}
