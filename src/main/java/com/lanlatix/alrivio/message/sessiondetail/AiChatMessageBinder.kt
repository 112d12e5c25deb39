/*
 * Renders rows for AiMessageItem in a multitype list. The holder wraps an inflated
 * MessageIncompleteBinding, and each bind only sets the avatar to R.drawable.message_chat_ai_ic,
 * leaving every other view as inflated.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.AiMessageItem
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.message.R
import message.binding.MessageIncompleteBinding

/**
 * AI 聊天消息绑定器
 *
 * 为 [AiMessageItem] 设置 AI 头像图标。
 */
class AiChatMessageBinder : ItemViewBinder<AiMessageItem, BindingViewHolder<MessageIncompleteBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MessageIncompleteBinding>, item: AiMessageItem) {
        // Set on every bind rather than once at creation, even though the resource never depends
        // on the item.
        holder.binding.ivAvatar.setActualImageResource(R.drawable.message_chat_ai_ic)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageIncompleteBinding> {
        return BindingViewHolder(MessageIncompleteBinding.inflate(inflater, parent, false))
    }
}
