/*
 * Binds family tags into a RecyclerView list. Each tag is handed straight to the item's tag view,
 * which does all the drawing. Items get no click handling here.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyTag
import family.binding.ItemFamilyTagBinding

class FamilyTagAdapter : ItemViewBinder<FamilyTag, BindingViewHolder<ItemFamilyTagBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyTagBinding>, item: FamilyTag) {
        holder.binding.tagView.bindTag(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyTagBinding> {
        val binding = ItemFamilyTagBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
