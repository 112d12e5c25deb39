/*
 * Shows the list's empty state as one row. Its height comes from the item, and the shared
 * empty/error view is always shown with the empty icon and text, a grey title color and no retry.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TorlaVelErrorEmptyBinding
import app.torlavel.ErrorEmptyItem
import app.view.ResourceUtils

class EmptyErrorItemViewBinder : ItemViewBinder<ErrorEmptyItem, EmptyErrorItemViewBinder.EmptyErrorViewHolder>() {

    inner class EmptyErrorViewHolder(binding: TorlaVelErrorEmptyBinding) : BindingViewHolder<TorlaVelErrorEmptyBinding>(binding) {
        fun bind(item: ErrorEmptyItem) {
            val h = item.height
            // Reassigning layoutParams makes the view lay out again with the new height. A null
            // item height falls back to MATCH_PARENT so the empty state fills the list.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = h ?: ViewGroup.LayoutParams.MATCH_PARENT
            }
            binding.emptyErrorView.binding.tvEmptyErrorTitle.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))
            binding.emptyErrorView.showEmptyError(R.drawable.commonui_list_empty_ic, R.string.commonui_list_empty, retry = false)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyErrorViewHolder {
        return EmptyErrorViewHolder(TorlaVelErrorEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: EmptyErrorViewHolder, item: ErrorEmptyItem) {
        holder.bind(item)
    }
}
