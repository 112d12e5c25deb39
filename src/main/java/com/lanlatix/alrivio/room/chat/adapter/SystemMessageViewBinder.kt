/*
 * Shows a system message in the room chat as plain text taken from SystemMessageContent. Rows
 * whose content is of any other type are left unchanged. The constructor listener is not read by
 * the shown bind or create code.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.SystemMessageContent
import app.room.binding.SystemMessageItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import chatlistener.ChatMessageListener as SearchActiveChangeListener

/**
 * 系统消息
 */
class SystemMessageViewBinder(private val listener: SearchActiveChangeListener) : ItemViewBinder<ChatMessage, BindingViewHolder<SystemMessageItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<SystemMessageItemBinding>,
        item: ChatMessage
    ) {
        // This early return keeps the previous text on a recycled row when the content does not
        // match.
        val content = item.content as? SystemMessageContent ?: return
        holder.binding.msg.text =
            content.text
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<SystemMessageItemBinding> {
        // The row is not attached here; the list adds it after creation.
        return BindingViewHolder(SystemMessageItemBinding.inflate(inflater, parent, false))
    }
}
