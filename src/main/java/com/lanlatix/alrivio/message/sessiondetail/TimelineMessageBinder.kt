/*
 * Binds a row for ItemMessageUnknownBinding that shows only the time line and an avatar for the
 * binder's fixed userId; the message body is never read.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.ChatMessage
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import message.binding.ItemMessageUnknownBinding

class TimelineMessageBinder(private val userId: Long) : MessageItemBaseViewBinder<BindingViewHolder<ItemMessageUnknownBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageUnknownBinding>, item: ChatMessage) {
        // adapterPosition can be NO_POSITION (-1) while the holder is detached or waiting for
        // layout.
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, userId)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageUnknownBinding> {
        return BindingViewHolder(ItemMessageUnknownBinding.inflate(inflater, parent, false))
    }
}
