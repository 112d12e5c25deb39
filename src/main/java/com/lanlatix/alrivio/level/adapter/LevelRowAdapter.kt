/*
 * Draws one row of the vertical level list: the level badge, its stage text, and pairs of
 * connector lines above and below the row. The top lines are hidden on the first row and the
 * bottom lines on the last.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.level.LevelLabelListItem
import app.level.binding.ItemLevelLabelListItemBinding
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class LevelRowAdapter : ItemViewBinder<LevelLabelListItem, BindingViewHolder<ItemLevelLabelListItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelLabelListItemBinding> {
        val binding = ItemLevelLabelListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelLabelListItemBinding>,
        item: LevelLabelListItem
    ) {
        // This is the row count of the adapter that owns the holder, or 0 when the holder is not
        // attached to one. It is used only to find the last row.
        val size = holder.bindingAdapter?.itemCount ?: 0
        // All four lines are made visible first because holders are recycled. Without this, a
        // holder moved from the first or last position would keep its hidden lines.
        holder.binding.vTopLine.visibility = View.VISIBLE
        holder.binding.vTopLine2.visibility = View.VISIBLE
        holder.binding.vBottomLine.visibility = View.VISIBLE
        holder.binding.vBottomLine2.visibility = View.VISIBLE
        // Hide the connector lines above the first row and below the last row
        if (holder.layoutPosition == 0) {
            holder.binding.vTopLine.gone()
            holder.binding.vTopLine2.gone()
        } else if (holder.layoutPosition == size - 1) {
            holder.binding.vBottomLine.gone()
            holder.binding.vBottomLine2.gone()
        }
        holder.binding.userLevelView.setLevel(item.level)
        holder.binding.tvLevelStageDesc.text = item.levelStage
    }
}
