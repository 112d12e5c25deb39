/*
 * Binds the add-custom-theme tile in a multi-type list. Each bind sizes the inflated root to the
 * shared column width and sends taps to the listener's onAddThemeClick.
 */
package com.lanlatix.alrivio.room.theme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.AddThemeItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import theme.ui.ThemeActionListener
import theme.ThemeItemDiff

/**
 * 自定义主题列表数据项。
 */
class AddThemeItemViewBinder(
    private val l: ThemeActionListener
) : ItemViewBinder<ThemeItemDiff, BindingViewHolder<AddThemeItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<AddThemeItemBinding>, item: ThemeItemDiff) {
        // Reassigning the mutated params makes the view request a new layout with the new width.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = itemWidth
        holder.binding.root.layoutParams = layoutParams
        holder.binding.root.setOnClickListener {
            l.onAddThemeClick()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AddThemeItemBinding> {
        // Inflating with the parent but without attaching gives the root parent-generated layout
        // params, so they are non-null when bound.
        return BindingViewHolder(AddThemeItemBinding.inflate(inflater, parent, false))
    }

    companion object {
        /**
         * Item 宽度
         */
        private val itemWidth: Int = (ScreenUtils.screenWidth() - ScreenUtils.dp2px(40f)) / 2
    }
}
