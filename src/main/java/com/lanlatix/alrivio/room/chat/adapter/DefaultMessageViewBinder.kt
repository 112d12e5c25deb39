/*
 * Supplies the chat-list row for a ChatMessage. It inflates a DefaultMessageItemBinding, wraps it
 * in a BindingViewHolder and does nothing at bind time, so each row shows the layout exactly as
 * inflated.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import databinding.DefaultMessageItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import chatlistener.ChatMessageListener as AccountInputListener

class DefaultMessageViewBinder(private val listener: AccountInputListener) : ItemViewBinder<ChatMessage, BindingViewHolder<DefaultMessageItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<DefaultMessageItemBinding>,
        item: ChatMessage
    ) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<DefaultMessageItemBinding> {
        // Passing false leaves attaching the row to the list; the parent only supplies layout
        // params.
        return BindingViewHolder(DefaultMessageItemBinding.inflate(inflater, parent, false))
    }

}
