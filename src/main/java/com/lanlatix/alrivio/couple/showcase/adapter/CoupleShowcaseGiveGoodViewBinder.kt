/*
 * Draws one goods tile in a section's horizontal row. The tile shows an image loaded from its URL,
 * the gold coin price and a count label, over a rounded background tinted by the level passed to
 * the binder.
 */
package com.lanlatix.alrivio.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couplebinding.CoupleShowcaseGiveGoodBinding
import couplestyle.levelTranslucentColor
import app.torlavel.CoupleShowcaseGiveGoodData
import app.view.ResourceUtils

class CoupleShowcaseGiveGoodViewBinder(private val level: Int) :
    ItemViewBinder<CoupleShowcaseGiveGoodData, CoupleShowcaseGiveGoodViewBinder.GiftGoodViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GiftGoodViewHolder {
        return GiftGoodViewHolder(CoupleShowcaseGiveGoodBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: GiftGoodViewHolder, item: CoupleShowcaseGiveGoodData) {
        holder.bind(item)
    }

    inner class GiftGoodViewHolder(binding: CoupleShowcaseGiveGoodBinding) :
        BindingViewHolder<CoupleShowcaseGiveGoodBinding>(binding) {

        fun bind(item: CoupleShowcaseGiveGoodData) {
            binding.ivGood.setImageUrl(item.goodInfo.img)
            binding.goldText.text = item.goodInfo.goldCoins.toString()
            // The count gets an x prefix, so a num of 3 reads x3.
            binding.countText.text = "x" + item.goodInfo.num

            // The background is rebuilt on every bind as an 8dp rounded rectangle in the level's
            // translucent color. The level is fixed per binder, so every tile in one row shares
            // the same tint.
            binding.root.background = DrawableBuilder()
                .rectangle()
                .solidColor(ResourceUtils.getColor(level.levelTranslucentColor()))
                .cornerRadius(8f.dpToPx())
                .build()
        }
    }
}
