/*
 * Shows the search entry row in the gift list and forwards its clicks to the callback given in the
 * constructor.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import gift.binding.ItemSearchGiftBinding
import app.gift.SearchGiftItemData

class SearchGiftItemViewBinder(
    private val onSearchClick: () -> Unit
) : ItemViewBinder<SearchGiftItemData, BindingViewHolder<ItemSearchGiftBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSearchGiftBinding>, item: SearchGiftItemData) {
        // The item is not used. Every search row calls the same onSearchClick callback, and a
        // rebind only replaces the click handler through the click extension.
        holder.binding.root.click {
            onSearchClick.invoke()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemSearchGiftBinding> {
        return BindingViewHolder(ItemSearchGiftBinding.inflate(inflater, parent, false))
    }
}
