/*
 * Binds one gift inside a level-upgrade reward. It shows the gift's image and name, an optional
 * expiry in days, and a quantity that may be multiplied by a count.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.data.GiftItemData
import app.level.binding.ItemLevelUpgradeRewardGiftItemBinding
import app.view.ResourceUtils

class GiftItemAdapter : ItemViewBinder<GiftItemData, BindingViewHolder<ItemLevelUpgradeRewardGiftItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelUpgradeRewardGiftItemBinding>, item: GiftItemData) {
        holder.binding.giftImage.setImageUrl(item.giftImg)
        // Only a positive expiry shows the days label, and zero or negative hides it. showView is
        // called explicitly because a recycled holder may have hidden the label for an earlier
        // item.
        if (item.giftExpiredDay > 0) {
            holder.binding.giftCount.showView()
            holder.binding.giftCount.text = ResourceUtils.getString(R.string.common_days, item.giftExpiredDay.toString())
        } else {
            holder.binding.giftCount.hideView()
        }
        // With a positive giftCount, the quantity is giftNum × giftCount: giftNum 5 and giftCount
        // 3 show 15. Zero or negative giftCount shows giftNum alone, for example 5.
        if (item.giftCount > 0) {
            holder.binding.giftNum.text = ResourceUtils.getString(R.string.common_count, (item.giftNum * item.giftCount).toString())
        } else {
            holder.binding.giftNum.text = ResourceUtils.getString(R.string.common_count, (item.giftNum).toString())
        }
        holder.binding.giftName.text = item.giftName
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelUpgradeRewardGiftItemBinding> {
        return BindingViewHolder(
            ItemLevelUpgradeRewardGiftItemBinding.inflate(inflater, parent, false)
        )
    }
}
