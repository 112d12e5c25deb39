/*
 * Binds the trick gift header by inflating its layout and starting its background animation asset.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.TrickGiftBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.TrickGiftHeaderData

class TrickGiftViewBinder : ItemViewBinder<TrickGiftHeaderData, BindingViewHolder<TrickGiftBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<TrickGiftBinding> {
        val binding = TrickGiftBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<TrickGiftBinding>,
        item: TrickGiftHeaderData,
    ) {
        // Unlike the jackpot header, this animation is started on every bind rather than once at
        // view creation, so each rebind of a recycled holder calls play again.
        val begTipBg = "room_trick_gift_tip_bg.tcmp4"
        holder.binding.animBg.play(begTipBg)
    }
}
