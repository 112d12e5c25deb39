/*
 * Renders a row that only inflates MessageLimitBinding. Binding does nothing, so the row shows the
 * layout exactly as inflated, with no time line, avatar or message data.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.ChatMessage
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import message.binding.MessageLimitBinding

class PlaceholderMessageBinder: MessageItemBaseViewBinder<BindingViewHolder<MessageLimitBinding>>() {
    /**
     * Left empty because nothing in the row depends on the ChatMessage.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<MessageLimitBinding>, item: ChatMessage) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageLimitBinding> {
        return BindingViewHolder(MessageLimitBinding.inflate(inflater, parent, false))
    }
}
