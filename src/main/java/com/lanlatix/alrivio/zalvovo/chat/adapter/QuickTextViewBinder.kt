/*
 * Binds quick-text suggestions into the item's root text view, and a tap passes the item to
 * onQuickTextClick. The text colour comes from the layout, unlike in the landscape binder.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.MessageOpListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.ui.binding.QuickTextItemBinding
import app.zalvovo.QuickText
import sound.setSoundClickListener

class QuickTextViewBinder(val l: MessageOpListener)
    : ItemViewBinder<QuickText, BindingViewHolder<QuickTextItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<QuickTextItemBinding>,
        item: QuickText
    ) {
        holder.binding.root.text = item.getText()
        // The listener is set on each bind, so a recycled row reports the item bound last.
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
