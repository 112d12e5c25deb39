/*
 * Binds quick-text suggestions for the landscape layout: each row shows the text in a fixed
 * colour, and a tap passes the item to onQuickTextClick. Its only difference from
 * QuickTextViewBinder is the colour set here.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.MessageOpListener
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.ui.binding.QuickTextItemBinding
import app.zalvovo.QuickText
import app.view.ResourceUtils
import sound.setSoundClickListener

class LandScapeQuickTextViewBinder(val l: MessageOpListener)
    : ItemViewBinder<QuickText, BindingViewHolder<QuickTextItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<QuickTextItemBinding>,
        item: QuickText
    ) {
        // The layout's root is the text view itself.
        holder.binding.root.text = item.getText()
        holder.binding.root.setTextColor(ResourceUtils.getColor(R.color.color_FF79351C))
        // The listener is replaced on every bind, so a recycled row reports the item it shows now.
        holder.binding.root.setSoundClickListener {
            l.onQuickTextClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<QuickTextItemBinding> {
        val binding = QuickTextItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object
}
