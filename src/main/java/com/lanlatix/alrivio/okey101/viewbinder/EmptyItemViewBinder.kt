/*
 * Binds EmptyItem rows in a multitype list to the shared empty-list placeholder, showing the
 * common empty icon and message on every bind, whatever the item holds.
 */
package com.lanlatix.alrivio.okey101.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import gift.binding.GiftEmptyErrorBinding as EmptyItemBinding
import rank.EmptyItem

class EmptyItemViewBinder : ItemViewBinder<EmptyItem, BindingViewHolder<EmptyItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyItemBinding>, item: EmptyItem) {
        holder.binding.emptyErrorView.show(
            R.drawable.commonui_list_empty_ic,
            R.string.commonui_list_empty
        )
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyItemBinding> {
        val binding = EmptyItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

}
