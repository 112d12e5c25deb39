package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.MessageOpListener
import app.chat.message.ChatMessage
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import databinding.DefaultMessageItemBinding

/**
 * The row of a game chat message of a type the list has no binder for: the room chat's fallback
 * row, bound to nothing.
 */
class UnknownMessageViewBinder(
    @Suppress("unused") private val l: MessageOpListener
) : ItemViewBinder<ChatMessage, BindingViewHolder<DefaultMessageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<DefaultMessageItemBinding>, item: ChatMessage) {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<DefaultMessageItemBinding> =
        BindingViewHolder(DefaultMessageItemBinding.inflate(inflater, parent, false))
}
