/*
 * Renders a NoMoreItem as a single text row in a MultiType list: the view holder is inflated
 * without being attached to the parent, and each bind copies the item's text into the one text
 * view.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.NoMoreItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.TorlaVelNoMoreItemBinding

internal class CoupleTextAdapter : ItemViewBinder<NoMoreItem, CoupleTextAdapter.CoupleTextViewHolder>() {
    inner class CoupleTextViewHolder(binding: TorlaVelNoMoreItemBinding) : BindingViewHolder<TorlaVelNoMoreItemBinding>(binding) {
        fun bindItem(item: NoMoreItem) {
            binding.tvText.text = item.text
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleTextViewHolder {
        val binding = TorlaVelNoMoreItemBinding.inflate(inflater, parent, false)
        return CoupleTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoupleTextViewHolder, item: NoMoreItem) {
        holder.bindItem(item)
    }
}
