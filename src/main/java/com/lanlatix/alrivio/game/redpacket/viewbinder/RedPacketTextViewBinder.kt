/*
 * Binds a RedPacketConfigTitle to a row whose only bound content is the item's name. Unlike the
 * other binders here, it has no click or selection handling, so tapping a title calls no listener.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.ConfigTitleItemBinding
import app.redpacket.RedPacketConfigTitle
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class RedPacketTextViewBinder : ItemViewBinder<RedPacketConfigTitle, BindingViewHolder<ConfigTitleItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ConfigTitleItemBinding>,
        item: RedPacketConfigTitle
    ) {
        holder.binding.tvTitle.text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ConfigTitleItemBinding> {
        val giftItemBinding = ConfigTitleItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(giftItemBinding)
    }
}
