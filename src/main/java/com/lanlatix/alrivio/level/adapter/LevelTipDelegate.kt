/*
 * Binds one intro entry per row: a title, an optional description and an image taken from a local
 * drawable resource. The description view is shown only when the item has a non-null desc.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.ItemLevelIntroContentBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.viewmodel.LevelIntroItemData

internal class LevelTipDelegate : ItemViewBinder<LevelIntroItemData, BindingViewHolder<ItemLevelIntroContentBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelIntroContentBinding>,
        item: LevelIntroItemData
    ) {
        holder.binding.tvTitle.text = item.title
        // A null desc hides the content view, and any non-null desc, even an empty one, shows it.
        // Both branches set visibility, so a recycled row never keeps the previous item's state.
        item.desc?.let {
            holder.binding.tvContent.showView()
            holder.binding.tvContent.text = it
        } ?: kotlin.run {
            holder.binding.tvContent.hideView()
        }
        // imgResId is used directly as a drawable resource id, so it must refer to an existing
        // resource.
        holder.binding.ivImg.setImageResource(item.imgResId)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelIntroContentBinding> {
        val binding = ItemLevelIntroContentBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
