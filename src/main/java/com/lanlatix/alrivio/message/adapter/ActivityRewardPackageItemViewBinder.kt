/*
 * Draws one reward package cell in the grid: a rounded background, an icon loaded from the item's
 * resource URL, and the item's display text. The background drawable is built lazily once per
 * binder instance. Since PackageViewHolder is an inner class, every holder created by that binder
 * reuses this same drawable object.
 */
package com.lanlatix.alrivio.message.adapter

import activitymessage.ActivityRewardItem
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.view.ResourceUtils
import message.binding.RewardPackageItemBinding
import com.lanlatix.frame.base.LazyFactory
import unitconvert.UnitConverter

class ActivityRewardPackageItemViewBinder : ItemViewBinder<ActivityRewardItem, ActivityRewardPackageItemViewBinder.PackageViewHolder>() {

    /**
     * Rectangle with a 4-unit scaled corner radius filled with a colour resource; built on first
     * bind, not at construction.
     */
    private val iconBg by LazyFactory.create {
        DrawableBuilder()
            .rectangle()
            .cornerRadius(UnitConverter.scaleIntToInt(4))
            .solidColor(ResourceUtils.getColor(R.color.color_338CF1ED))
            .build()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PackageViewHolder {
        val binding = RewardPackageItemBinding.inflate(inflater, parent, false)
        return PackageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PackageViewHolder, item: ActivityRewardItem) {
        holder.bind(item)
    }

    inner class PackageViewHolder(binding: RewardPackageItemBinding) :
        BindingViewHolder<RewardPackageItemBinding>(binding) {

        fun bind(activityRewardItem: ActivityRewardItem) {
            // Set on every bind, so each holder shows the same shared drawable whether it is new
            // or recycled.
            binding.rewardIconLayout.background = iconBg
            binding.iconImage.setImageUrl(activityRewardItem.rewardResourceUrl)
            binding.rewardDescText.text = activityRewardItem.getDisplayText()
        }
    }
}
