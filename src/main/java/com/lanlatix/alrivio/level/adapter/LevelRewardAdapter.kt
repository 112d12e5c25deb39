/*
 * Shows one theme reward card with three fixed theme images, each with its own level requirement
 * and received badge. The three image URLs are resolved once in the companion and shared by all
 * rows. The labels and badges are filled from the item's reward list, matched by index to slots
 * one to three.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.ThemeItem
import app.level.binding.CustomThemeBinding
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.ext.showIf
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.view.ResourceUtils

class LevelRewardAdapter: ItemViewBinder<ThemeItem, BindingViewHolder<CustomThemeBinding>>() {

    companion object {
        val theme1Url = getOssService().getUrl("/big_img/level/level_reward_theme_1.png")
        val theme2Url = getOssService().getUrl("/big_img/level/level_reward_theme_2.png")
        val theme3Url = getOssService().getUrl("/big_img/level/level_reward_theme_3.png")
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CustomThemeBinding>, item: ThemeItem) {
        // The labels are only written when the list has exactly three entries. With any other
        // size, including an empty list, those six views are left as they were.
        if (item.rewardList.size == 3) {
            holder.binding.levelLimit1.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[0].level.toString())
            holder.binding.levelLimit2.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[1].level.toString())
            holder.binding.levelLimit3.text = ResourceUtils.getString(R.string.level_level_num_2, item.rewardList[2].level.toString())
            holder.binding.receivedLabel1.showIf(item.rewardList[0].received)
            holder.binding.receivedLabel2.showIf(item.rewardList[1].received)
            holder.binding.receivedLabel3.showIf(item.rewardList[2].received)
        }
        // The images do not depend on the item, so they are set on every bind whatever the list
        // holds.
        holder.binding.ivTheme1.setImageUrl(theme1Url)
        holder.binding.ivTheme2.setImageUrl(theme2Url)
        holder.binding.ivTheme3.setImageUrl(theme3Url)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CustomThemeBinding> {
        val binding = CustomThemeBinding.inflate(inflater, parent, false)
        // No subclass holder is needed, because all binding is done directly in onBindViewHolder.
        return BindingViewHolder(binding)
    }
}
