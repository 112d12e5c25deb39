/*
 * Binds divider rows in a multi-type list. Each DividerItem gets an inflated divider layout
 * wrapped in a BindingViewHolder, and nothing else is set on it.
 */
package com.lanlatix.alrivio.backpack.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import backpack.view.BackpackSentDividerItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import model.DividerItem

class BlankItemAdapter : ItemViewBinder<DividerItem, BindingViewHolder<BackpackSentDividerItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<BackpackSentDividerItemBinding> {
        val binding = BackpackSentDividerItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Nothing is bound here, so every divider row looks the same whatever the DividerItem holds.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<BackpackSentDividerItemBinding>, item: DividerItem) {
    }
}
