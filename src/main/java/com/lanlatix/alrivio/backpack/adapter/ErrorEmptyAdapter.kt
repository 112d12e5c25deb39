/*
 * Renders the placeholder row shown when a backpack list is empty or failed to load. Each
 * EmptyStateItem's BackpackListErrorEmptyType picks the icon and message that the shared
 * CommonEmptyErrorView shows, so one view type covers both states.
 */
package com.lanlatix.alrivio.backpack.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.alrivio.backpack.databinding.BackpackEmptyStateItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import model.EmptyStateItem

class ErrorEmptyAdapter : ItemViewBinder<EmptyStateItem, BindingViewHolder<BackpackEmptyStateItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BackpackEmptyStateItemBinding> {
        val binding = BackpackEmptyStateItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<BackpackEmptyStateItemBinding>,
        item: EmptyStateItem
    ) {
        // Both branches call showEmptyError with their own icon and message, so a recycled holder
        // never keeps the previous state's content.
        when (item.type) {
            BackpackListErrorEmptyType.NetError -> {
                holder.binding.apply {
                    // NetError pairs the shared network-error icon with the common network-error
                    // text.
                    emptyErrorView.showEmptyError(R.drawable.commonui_net_error_ic, R.string.common_net_error)
                }
            }
            BackpackListErrorEmptyType.Empty -> {
                holder.binding.apply {
                    emptyErrorView.showEmptyError(R.drawable.commonui_list_empty_ic, R.string.commonui_list_empty)
                }
            }
        }
    }
}
