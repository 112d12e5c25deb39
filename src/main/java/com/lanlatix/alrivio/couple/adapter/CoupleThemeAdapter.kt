/*
 * Binds an "add theme" tile in a multi-type list. The constructor flag uploadEnabled sets both the
 * tile's look and what a tap does. With uploading enabled, the lock icon is hidden, the enabled
 * add icon is shown and a tap calls listener.onAddThemeClick(). Otherwise the lock is shown, the
 * disabled icon is used and a tap only shows a tip toast. Every bound tile is also forced to the
 * shared itemWidth.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.backpack.CoupleThemeItem
import app.profile.action.ThemeCallback
import app.toast2.Toaster
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import couple.binding.ThemeAddItemBinding

class CoupleThemeAdapter(
    private val listener: ThemeCallback,
    private val uploadEnabled: Boolean
) : ItemViewBinder<CoupleThemeItem, BindingViewHolder<ThemeAddItemBinding>>() {

    companion object {
        /**
         * Half of the screen width after 40dp is taken off, computed once when the companion is
         * first used, so later width changes are not reflected. Example: a 1080px screen at 3x
         * density gives (1080 - 120) / 2 = 480px.
         */
        val itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 2
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ThemeAddItemBinding>, item: CoupleThemeItem) {
        // Only the width is overridden and the inflated height is kept; assigning layoutParams
        // back is what makes the view request a layout with the new width.
        holder.binding.root.layoutParams.run {
            width = itemWidth
            holder.binding.root.layoutParams = this
        }
        holder.binding.root.setOnClickListener {
            if (uploadEnabled) {
                listener.onAddThemeClick()
            } else {
                Toaster.toastResource(R.string.couple_disable_upload_theme_tips)
            }
        }

        // Both branches set the lock visibility and the icon, so a recycled holder carries nothing
        // over from an earlier bind.
        if (uploadEnabled) {
            holder.binding.ivLock.visibility = View.GONE
            holder.binding.ivAdd.setImageResource(R.drawable.couple_love_house_theme_item_add_enable_ic)
        } else {
            holder.binding.ivLock.visibility = View.VISIBLE
            holder.binding.ivAdd.setImageResource(R.drawable.couple_love_house_theme_item_add_disable_ic)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ThemeAddItemBinding> {
        val layout = ThemeAddItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(layout)
    }

}
