/*
 * Binds one gift item inside a gift group's horizontal list, showing its quantity, coin value and
 * icon, with no click handling.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.GiftItemBinding
import app.redpacket2.RedPacketGiftItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class GiftItemViewBinder : ItemViewBinder<RedPacketGiftItem, BindingViewHolder<GiftItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftItemBinding>,
        item: RedPacketGiftItem
    ) {
        // The quantity is prefixed with x, so a quantity of 3 shows as x3.
        holder.binding.tvCount.text = "x${item.quantity}"
        holder.binding.tvCoin.text = item.coinValue.toString()
        // The icon is loaded from the item's giftIcon URL on every bind, replacing whatever image
        // a recycled holder held.
        holder.binding.ivGift.setImageUrl(item.giftIcon)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftItemBinding> {
        val giftItemBinding = GiftItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(giftItemBinding)
    }
}
