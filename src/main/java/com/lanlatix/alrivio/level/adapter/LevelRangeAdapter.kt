/*
 * Renders one bubble reward tile with its image and the span of levels it covers.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.BubbleListData
import app.level.binding.ItemLevelBubbleListItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class LevelRangeAdapter : ItemViewBinder<BubbleListData, BindingViewHolder<ItemLevelBubbleListItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelBubbleListItemBinding> {
        val binding = ItemLevelBubbleListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelBubbleListItemBinding>,
        item: BubbleListData
    ) {
        holder.binding.image.setImageUrl(item.img)
        // Level 100 is shown on its own. Any other level is treated as the start of a ten-level
        // band, so a level of 30 shows "Lv.30 ~ Lv.39".
        if (item.level == 100) {
            holder.binding.stage.text = "Lv.100"
        } else {
            holder.binding.stage.text = "Lv.${item.level} ~ Lv.${item.level + 9}"
        }
    }
}
