/*
 * Binds a titled section that holds its own nested grid of custom ID rewards. Each section holder
 * gets a RecyclerView with a three-column grid, a spacing decoration and a MultiTypeAdapter that
 * uses LevelAdapter for each cell. This setup happens once, in onCreateViewHolder.
 * onBindViewHolder then only replaces the nested list, so the setup must run before any bind.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import decoration.SpacingItemDecoration as GridSpacingItemDecoration
import app.level.binding.LevelRewardListItemBinding
import app.level.CustomIDListItem
import app.level.LevelCustomIDListItemData as LevelCustomIdListItemData

class LevelGridAdapter : ItemViewBinder<LevelCustomIdListItemData, BindingViewHolder<LevelRewardListItemBinding>>() {
    /**
     * Runs once per holder. Doing it on every bind would add one more item decoration each time,
     * because addItemDecoration appends to the decorations already there.
     */
    private fun setupRecycler(binding: LevelRewardListItemBinding) {
        val rvReward = binding.rvReward
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(CustomIDListItem::class.java, LevelAdapter())
        rvReward.layoutManager = GridLayoutManager(binding.root.context, 3)
        rvReward.adapter = multiTypeAdapter
        rvReward.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ScreenUtils.dpToPx(16f),
                ScreenUtils.dpToPx(12f),
                true
            )
        )
    }
    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardListItemBinding>, item: LevelCustomIdListItemData) {
        holder.binding.tvTitle.text = item.title
        // The cast depends on setupRecycler having installed a MultiTypeAdapter when the holder
        // was created.
        val multiTypeAdapter = holder.binding.rvReward.adapter as MultiTypeAdapter
        multiTypeAdapter.items = item.customIdList
        // The whole nested list is replaced, so a full refresh redraws every cell.
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardListItemBinding> {
        return BindingViewHolder(
            LevelRewardListItemBinding.inflate(inflater, parent, false)
        ).also {
            // also runs the setup and still returns the holder to the RecyclerView.
            setupRecycler(it.binding)
        }
    }
}
