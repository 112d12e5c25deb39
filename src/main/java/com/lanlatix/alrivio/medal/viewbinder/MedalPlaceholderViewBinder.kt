/*
 * Supplies the placeholder row type for the medal list: the holder only inflates
 * MedalPlaceholderBinding, and binding changes nothing. Every placeholder therefore shows exactly
 * its inflated layout, whatever the MedalPlaceholderItem holds.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.MedalPlaceholderBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import items.MedalPlaceholderItem

/**
 * 占位物品ViewBinder
 */
class MedalPlaceholderViewBinder : ItemViewBinder<MedalPlaceholderItem, BindingViewHolder<MedalPlaceholderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MedalPlaceholderBinding> {
        val binding = MedalPlaceholderBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MedalPlaceholderBinding>, item: MedalPlaceholderItem) {
        // do nothing
    }
}
