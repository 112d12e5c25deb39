/*
 * Supplies the row for an empty gift item. The layout is inflated once per holder and carries no
 * data from the item.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import gift.binding.ItemEmptyBinding
import app.gift.EmptyGiftItemData

class EmptyItemViewBinder : ItemViewBinder<EmptyGiftItemData, BindingViewHolder<ItemEmptyBinding>>() {

    /**
     * Nothing is bound here because the empty layout shows nothing that comes from the item.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEmptyBinding>,
        item: EmptyGiftItemData
    ) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemEmptyBinding> {
        return BindingViewHolder(ItemEmptyBinding.inflate(inflater, parent, false))
    }
}
