/*
 * Lays out ThemeInfo entries as fixed-width cells, two per row. bind sizes the root to the shared
 * itemWidth and shows the level text, a static theme image, a lock when the theme is disabled, and
 * a status pill found by matching themeInfo.status against the ThemeStatus entries. A tap goes
 * through onItemClick, which ignores the in-use theme, shows a toast with the required couple
 * level for a disabled one, and otherwise hands the ThemeInfo to ThemeCallback.onThemeClick.
 */
package com.lanlatix.alrivio.couple.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.profile.action.ThemeCallback
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemeStatus
import couple.binding.ThemeLevelItemBinding

class ThemeAdapter(
    val listener: ThemeCallback
) : ItemViewBinder<ThemeInfo, ThemeAdapter.ThemeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ThemeViewHolder {
        val binding = ThemeLevelItemBinding.inflate(inflater, parent, false)
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, item: ThemeInfo) {
        holder.bind(item)
    }

    /**
     * Resets the pill to its use state. Clearing the compound drawables removes the using icon
     * that a recycled holder may still carry from an IN_USE bind.
     */
    private fun ThemeLevelItemBinding.showUseButton() {
        clUseStatus.isVisible = true
        clUseStatus.setBackgroundResource(R.drawable.couple_theme_use_bg)
        tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        tvUseStatus.text = ResourceUtils.getString(R.string.couple_theme_use)
    }

    inner class ThemeViewHolder(binding: ThemeLevelItemBinding) : BindingViewHolder<ThemeLevelItemBinding>(binding) {

        @SuppressLint("SetTextI18n")
        fun bind(themeInfo: ThemeInfo) {
            // Every cell gets the same width, so rows stay even whatever the image size.
            binding.root.updateLayoutParams {
                width = itemWidth
            }
            binding.tvLevel.text = "LV.${themeInfo.cpLevel}"
            binding.ivTheme.apply {
                setForceStaticImage(true)
                setImageUrl(themeInfo.themeImg)
            }
            // The lock shows exactly when disable is true, and the click path checks the same
            // flag.
            binding.ivLock.isVisible = themeInfo.disable
            // Any status that is not in-use or not-in-use falls to else and
            // hides the status pill.
            when (ThemeStatus.entries.firstOrNull { it.status == themeInfo.status }) {
                ThemeStatus.IN_USE -> {
                    binding.clUseStatus.isVisible = true
                    binding.clUseStatus.setBackgroundResource(R.drawable.couple_theme_using_bg)
                    binding.tvUseStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.couple_theme_using_left_ic, 0, 0, 0)
                    binding.tvUseStatus.text = ResourceUtils.getString(R.string.couple_theme_using)
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                }
                ThemeStatus.NO_IN_USE -> {
                    binding.showUseButton()
                    binding.tvUseStatus.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                }
                else -> {
                    binding.clUseStatus.isGone = true
                }
            }
            binding.root.setOnClickListener { onItemClick(themeInfo, it) }
        }

        private fun onItemClick(themeInfo: ThemeInfo, view: View) {
            // Tapping the in-use theme again returns before any toast or callback.
            if (themeInfo.status == ThemeStatus.IN_USE.status) {
                return
            }
            if (themeInfo.disable) {
                // The toast text takes cpLevel as the couple level needed for this theme.
                Toaster.toastText(ResourceUtils.getString(R.string.couple_level_not_reach_theme_tips, themeInfo.cpLevel))
                return
            }
            listener.onThemeClick(themeInfo)
        }
    }

    /**
     * itemWidth is computed once, when the class is first used, so a later change in screen width,
     * such as rotation, does not resize cells. On a 1080px-wide screen at density 3, (1080 - 120)
     * / 2 = 480px.
     */
    companion object {
        // Two items per row, minus 40dp of horizontal spacing
        val itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40f)) / 2
    }
}
