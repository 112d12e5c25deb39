/*
 * Binds a titled card whose nested vertical list shows one row per level range, each row drawn by
 * LevelRowAdapter. onCreateViewHolder inflates the card and attaches the listAdapter field to its
 * RecyclerView. onBindViewHolder sets the title, rebuilds the rows from LevelUtils.getLevelRanges
 * and refreshes that same adapter. Because there is one listAdapter per binder instance, every
 * card this binder creates shows the same row list.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.level.LevelLabelListItem
import app.level.LevelLabelListItemData
import app.level.badge.LevelUtils
import app.level.binding.LevelRewardListItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

class LevelListAdapter : ItemViewBinder<LevelLabelListItemData, BindingViewHolder<LevelRewardListItemBinding>>() {

    /**
     * One adapter for every holder this binder creates, so binding any card replaces the rows
     * shown in all of them.
     */
    private val listAdapter = MultiTypeAdapter()

    private fun setupRecyclerView(binding: LevelRewardListItemBinding) {
        val recyclerView = binding.rvReward

        listAdapter.register(LevelLabelListItem::class.java, LevelRowAdapter())

        recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = listAdapter
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardListItemBinding> {
        val binding = LevelRewardListItemBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        setupRecyclerView(binding)
        return holder
    }

    private fun buildLevels(level: Int): List<LevelLabelListItem> {
        // Only the start of each range is read; it becomes the row's level and also selects its
        // medal text.
        return LevelUtils.getLevelRanges().map {
            LevelLabelListItem(
                level = it.first,
                levelStage = LevelUtils.getLevelMedalText(it.first)
            )
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardListItemBinding>, item: LevelLabelListItemData) {
        holder.binding.tvTitle.text = item.title
        val list = buildLevels(item.userLevel)
        listAdapter.items = list
        // The whole list is swapped at once, so a full refresh is used rather than per-item
        // notifications.
        listAdapter.notifyDataSetChanged()
    }
}
