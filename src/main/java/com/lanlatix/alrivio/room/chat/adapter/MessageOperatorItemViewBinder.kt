/*
 * Binds plain string operator options into a list, forwarding a tapped option's text to the
 * callback supplied at construction. A divider line is shown under each row except the last.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.OperatorMessageBinding
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.visibleOrGone
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class MessageOperatorItemViewBinder(
    val operatorClickBlock: (op: String) -> Unit
) : ItemViewBinder<String, BindingViewHolder<OperatorMessageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<OperatorMessageBinding> {
        val binding = OperatorMessageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<OperatorMessageBinding>, item: String) {
        holder.binding.operatorText.text = item
        // The click passes the bound string itself, so the callback must tell options apart by
        // text.
        holder.binding.root.click(0L) {
            operatorClickBlock.invoke(item)
        }

        // Hides the divider only on the final row, e.g. with 3 items position 2 hides it while
        // positions 0 and 1 show it.
        holder.binding.viewLine.visibleOrGone(!(holder.bindingAdapterPosition == adapterItems.size - 1))


    }
}
