/*
 * Adapts a fixed list of reward banners, given at construction, into rows through
 * BaseHolderAdapter's bindItem and onCreateHolder hooks. Each row shows a description, level text
 * and a received mark. It also forces the icon's ConstraintLayout dimension ratio to the one
 * aspectRatio passed to the constructor, so every icon in the list shares the same shape.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.binding.ItemLevelImageBannerBinding
import app.preview.BaseHolderAdapter
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setReceived
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.level.data.ItemRewardListData

internal class RewardIconRatioDelegate(banners: List<ItemRewardListData>, private val aspectRatio: Float) :
    BaseHolderAdapter<ItemRewardListData, BindingViewHolder<ItemLevelImageBannerBinding>>(banners) {

    override fun bindItem(holder: BindingViewHolder<ItemLevelImageBannerBinding>, data: ItemRewardListData, position: Int, viewType: Int) {
        holder.binding.apply {
            tvTitle.text = data.localDesc
            tvLevel.text = ResourceUtils.getString(R.string.level_user_level_2, data.level.toString())
            receivedLabel.setReceived(data.received)
        }
        // 修正icon宽高比
        val iconLayout = holder.binding.icon.layoutParams as ConstraintLayout.LayoutParams
        // Float.toString gives text such as "1.5", which ConstraintLayout reads as a
        // width-to-height ratio. Assigning layoutParams back applies the change. The icon must sit
        // inside a ConstraintLayout for the cast above to succeed.
        iconLayout.dimensionRatio = aspectRatio.toString()
        holder.binding.icon.layoutParams = iconLayout
        holder.binding.icon.setImageUrl(data.img)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemLevelImageBannerBinding> {
        val binding = ItemLevelImageBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
