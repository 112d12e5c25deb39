/*
 * Binds TorlaVelEmptyData items into a multitype list. onCreateViewHolder inflates one
 * TextItemBinding per cell, and onBindViewHolder forwards each item to the holder, which copies
 * item.text into tvText on every bind.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.TorlaVelEmptyData
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TextItemBinding

/**
 * Shows the text of a TorlaVelEmptyData item in a single TextView, and the cell handles no
 * clicks.
 */
class TextAdapter : ItemViewBinder<TorlaVelEmptyData, TextAdapter.TextViewHolder>() {

    /**
     * attachToRoot is false so that the RecyclerView, not the inflater, adds the cell to parent.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TextViewHolder {
        val binding = TextItemBinding.inflate(inflater, parent, false)
        return TextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextViewHolder, item: TorlaVelEmptyData) {
        holder.bind(item)
    }

    inner class TextViewHolder(binding: TextItemBinding) : BindingViewHolder<TextItemBinding>(binding) {

        fun bind(item: TorlaVelEmptyData) {
            binding.tvText.text = item.text
        }
    }
}
