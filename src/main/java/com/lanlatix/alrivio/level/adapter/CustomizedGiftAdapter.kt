/*
 * Binds the customized gift reward row. It shows the item's title, its required level and its
 * received state next to one shared image. The description text and the image are the same for
 * every row.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R
import app.level.binding.LevelRewardItemBinding2
import app.level.LevelCustomGiftItemData
import app.view.ResourceUtils

class CustomizedGiftAdapter : ItemViewBinder<LevelCustomGiftItemData, BindingViewHolder<LevelRewardItemBinding2>>() {
    companion object {
        /**
         * The URL is resolved once, when the companion is first used, and every row reuses it.
         */
        val GIFT_IMAGE_URL = ossService().getUrl("/big_img/level/level_customized_gifts.png")
    }
    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardItemBinding2>, item: LevelCustomGiftItemData) {
        holder.binding.tvTitle.text = item.title
        // The description is a fixed string and does not depend on the item.
        holder.binding.levelLimit.text = ResourceUtils.getString(R.string.level_custom_gift_privilege_desc)
        holder.binding.tvLevelLimit.text = ResourceUtils.getString(R.string.level_level_num_2, item.level.toString())
        holder.binding.receivedLabel.setReceived(item.received)
        // The image's aspect ratio is forced to width:height 630:452 on each bind. For example, a
        // 315px-wide image is laid out 226px tall (315 × 452 / 630). Assigning layoutParams back
        // makes the view lay out again with the new ratio.
        holder.binding.ivImg.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "630:452"
            layoutParams = params
        }
        holder.binding.ivImg.setImageUrl(GIFT_IMAGE_URL)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardItemBinding2> {
        return BindingViewHolder(
            LevelRewardItemBinding2.inflate(inflater, parent, false)
        )
    }
}
