/*
 * Shows a one-line text row by copying item.text into tvText through the holder's bindItem, which
 * onBindViewHolder calls after onCreateViewHolder inflates the row.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.InviteJoinNoMoreItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TorlaVelNoMoreItemBinding

class TextItemAdapter :
    ItemViewBinder<InviteJoinNoMoreItem, TextItemAdapter.TextItemViewHolder>() {

    inner class TextItemViewHolder(binding: TorlaVelNoMoreItemBinding) :
        BindingViewHolder<TorlaVelNoMoreItemBinding>(binding) {
        fun bindItem(item: InviteJoinNoMoreItem) {
            // The text is set on every bind, so a recycled row always shows the current item's
            // text.
            binding.tvText.text = item.text
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TextItemViewHolder {
        val layout = TorlaVelNoMoreItemBinding.inflate(inflater, parent, false)
        return TextItemViewHolder(layout)
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, item: InviteJoinNoMoreItem) {
        holder.bindItem(item)
    }
}
