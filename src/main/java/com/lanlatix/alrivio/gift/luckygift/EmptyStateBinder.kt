/*
 * Renders the placeholder row used when a record list has nothing to show, giving every bound item
 * the common empty icon and empty text.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import gift.binding.GiftEmptyErrorBinding

class EmptyStateBinder : ItemViewBinder<EmptyStateItem, BindingViewHolder<GiftEmptyErrorBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<GiftEmptyErrorBinding>, item: EmptyStateItem) {
        // The item is never read, so every empty-state row looks the same, whatever instance is
        // submitted.
        holder.binding.emptyErrorView.show(R.drawable.commonui_list_empty_ic, null, R.string.commonui_list_empty)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<GiftEmptyErrorBinding> {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return BindingViewHolder(GiftEmptyErrorBinding.inflate(inflater, parent, false))
    }
}
