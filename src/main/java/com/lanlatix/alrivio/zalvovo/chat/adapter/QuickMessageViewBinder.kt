/*
 * Binds chat messages whose content is a QuickMessageContent. It shows the sender's avatar and
 * name when the message carries user info, along with the quick text. An avatar tap passes the
 * sender's uid to l.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.MessageOpListener
import app.chat.message.ChatMessage
import app.chat.message.QuickMessageContent
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.ui.binding.ZalvoVoMessageTextItemBinding
import sound.setSoundClickListener

class QuickMessageViewBinder(
    private val l: MessageOpListener
) : ItemViewBinder<ChatMessage, BindingViewHolder<ZalvoVoMessageTextItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ZalvoVoMessageTextItemBinding>, item: ChatMessage) {
        // Other content types return without touching the views, so the row keeps whatever a
        // previous bind left there.
        val messageContent = item.content as? QuickMessageContent ?: return
        val noticeUserInfo = item.textUserInfo
        val userInfo = noticeUserInfo?.userInfo
        if (userInfo != null) {
            // Visibility is restored here because the else branch may have hidden this recycled
            // avatar.
            holder.binding.avatarView.visibility = View.VISIBLE
            holder.binding.avatarView.setImageUrl(userInfo.url)
            holder.binding.tvName.text = userInfo.name
            holder.binding.avatarView.setSoundClickListener {
                l.onAvatarClick(userInfo.uid)
            }
        } else {
            // INVISIBLE keeps the avatar's space in the layout. Clearing the name and the click
            // listener stops a recycled row from showing or reporting the previous sender.
            holder.binding.avatarView.visibility = View.INVISIBLE
            holder.binding.tvName.text = ""
            holder.binding.avatarView.setOnClickListener(null)
        }
        holder.binding.tvMessage.text = messageContent.quickTextValue.getText()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ZalvoVoMessageTextItemBinding> {
        val binding = ZalvoVoMessageTextItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
