/*
 * Binds a selectable option to a row showing its value, and switches the row between a selected
 * look, with the icon shown and bold text, and an unselected look, with the icon hidden and
 * regular text. Taps forward the option to RedPacketOptionListener; selection is only read from
 * the item, never changed here.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.OptionItemBinding
import app.redpacket.GameSkin as SelectableOption
import app.view.ResourceUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class RedPacketOptionViewBinder(private val listener: RedPacketOptionListener) :
    ItemViewBinder<SelectableOption, BindingViewHolder<OptionItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<OptionItemBinding>,
        item: SelectableOption
    ) {
        holder.binding.root.isSelected = item.isSelected
        // Each branch resets icon visibility, text color and typeface so a recycled holder never
        // keeps the previous option's style; the icon resource is only loaded when it will be
        // visible.
        if (item.isSelected) {
            holder.binding.ivIcon.show()
            holder.binding.ivIcon.setImageResource(item.resId)
            holder.binding.tvValue.setTextColor(ResourceUtils.getColor(R.color.white))
            holder.binding.tvValue.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.binding.ivIcon.hide()
            holder.binding.tvValue.setTextColor(ResourceUtils.getColor(R.color.color_FFA94F3A))
            holder.binding.tvValue.typeface = Typeface.DEFAULT
        }
        holder.binding.tvValue.text = item.value.toString()
        // The listener is attached again on each bind so the callback gets the option bound now,
        // not one from an earlier bind of this holder.
        holder.binding.root.click {
            listener.onOptionClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<OptionItemBinding> {
        val giftItemBinding = OptionItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(giftItemBinding)
    }
}
