/*
 * Shows an empty-list placeholder row in a multi-type list, using a CommonEmptyErrorView with the
 * common empty icon and message, passed with retry = false. The row height comes from the item,
 * and the title color is reset on every bind. All binding happens in the holder's bindItem, which
 * onBindViewHolder calls.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.InviteJoinErrorEmptyItem
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import couple.binding.TorlaVelErrorEmptyBinding

class EmptyPlaceholderAdapter :
    ItemViewBinder<InviteJoinErrorEmptyItem, EmptyPlaceholderAdapter.EmptyPlaceholderViewHolder>() {

    inner class EmptyPlaceholderViewHolder(binding: TorlaVelErrorEmptyBinding) :
        BindingViewHolder<TorlaVelErrorEmptyBinding>(binding) {
        fun bindItem(item: InviteJoinErrorEmptyItem) {
            val layoutParams = binding.root.layoutParams
            // Example: item.height = 600 gives a 600px row, while null gives MATCH_PARENT, so the
            // placeholder takes the full height of its parent.
            layoutParams.height = item.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.layoutParams = layoutParams

            // The title is reached through the inner view's own binding, and its color is set on
            // each bind so recycled rows look the same.
            binding.emptyErrorView.binding.tvEmptyErrorTitle.setTextColor(ResourceUtils.getColor(R.color.color_AAAAAA))

            val emptyErrorView: CommonEmptyErrorView = binding.emptyErrorView
            emptyErrorView.showEmptyError(
                R.drawable.commonui_list_empty_ic,
                R.string.commonui_list_empty,
                retry = false
            )
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyPlaceholderViewHolder {
        val layout = TorlaVelErrorEmptyBinding.inflate(inflater, parent, false)
        return EmptyPlaceholderViewHolder(layout)
    }

    override fun onBindViewHolder(holder: EmptyPlaceholderViewHolder, item: InviteJoinErrorEmptyItem) {
        holder.bindItem(item)
    }
}
