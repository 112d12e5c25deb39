/*
 * Draws a row of level tabs and reports taps back to the owner through the itemSelect callback
 * passed to the constructor. Selection state lives in each LevelData's isSelected flag. The
 * delegate only styles the tab from that flag and never changes it, so the owner must update the
 * flags and rebind the rows for the highlight to move.
 */
package com.lanlatix.alrivio.level.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.LevelData
import app.level.binding.ItemUserLevelBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.adapter.LevelTabDelegate.LevelTabHolder

/**
 * itemSelect receives the tapped tab's level and its pair unchanged; the delegate does not read
 * either value.
 */
internal class LevelTabDelegate(val itemSelect: (Int, Pair<Int, Int>) -> Unit/*点击事件回调*/) :
    ItemViewBinder<LevelData, LevelTabDelegate.LevelTabHolder>() {

    inner class LevelTabHolder(binding: ItemUserLevelBinding) :
        BindingViewHolder<ItemUserLevelBinding>(binding) {
        fun bind(item: LevelData) {
            // A selected tab is white, bold and 16sp, and an unselected one is translucent white,
            // normal weight and 14sp. Both branches set all three properties, so a recycled view
            // never keeps the other state's style.
            if (item.isSelected) {
                binding.text.setTextColor(ResourceUtils.getColor(R.color.white))
                binding.text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                binding.text.textSize = 16f
            } else {
                binding.text.setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF))
                binding.text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                binding.text.textSize = 14f
            }

            binding.text.text = ResourceUtils.getString(R.string.level_user_level, item.level)
            // The listener is reset on each bind so that it captures the LevelData currently bound
            // to this holder.
            binding.root.setOnClickListener { onTabClick(item) }
        }

        /**
         * tab点击事件 Choose the tab
         * @param data 等级tab数据
         */
        private fun onTabClick(data: LevelData) {
            itemSelect.invoke(data.level, data.pair)
        }
    }

    override fun onBindViewHolder(holder: LevelTabHolder, item: LevelData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LevelTabHolder {
        val binding = ItemUserLevelBinding.inflate(inflater, parent, false)
        return LevelTabHolder(binding)
    }
}
