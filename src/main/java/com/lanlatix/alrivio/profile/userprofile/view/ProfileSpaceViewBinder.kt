/*
 * Sets a spacer row's height from the item data, resizing one inflated view each time the row is
 * bound.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.ui.binding.SpaceItemBinding
import app.profile.data.ProfileSpaceInfo

class ProfileSpaceViewBinder : ItemViewBinder<ProfileSpaceInfo, BindingViewHolder<SpaceItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<SpaceItemBinding>, item: ProfileSpaceInfo) {
        val layoutParams = holder.binding.root.layoutParams
        // The value is written as-is into the height field, which Android reads in pixels.
        layoutParams.height = item.height
        holder.binding.root.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SpaceItemBinding> {
        val root = SpaceItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(root)
    }
}
