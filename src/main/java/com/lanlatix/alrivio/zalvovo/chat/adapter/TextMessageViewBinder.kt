/*
 * Binds a typed text message in a game's chat list. It shows the sender's avatar and name when
 * user info is present, sends an avatar tap to the listener with the sender's uid, and sends a
 * long press on the text to the listener's message-action popup.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.MessageOpListener
import app.chat.message.ChatMessage
import app.chat.message.TextContent
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import app.ui.binding.ZalvoVoMessageTextItemBinding
import sound.setSoundClickListener

/**
 * A typed text in a game's chat list: the sender (once known), the text; a long press offers the
 * message actions.
 */
class TextMessageViewBinder(
    private val l: MessageOpListener
) : ItemViewBinder<ChatMessage, BindingViewHolder<ZalvoVoMessageTextItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ZalvoVoMessageTextItemBinding>, item: ChatMessage) {
        val content = item.content as? TextContent ?: return
        // Rows are recycled, so the avatar, its click and the name are reset first. Otherwise a
        // message without user info would keep the previous sender.
        holder.binding.avatarView.visibility = View.INVISIBLE
        holder.binding.avatarView.setOnClickListener(null)
        holder.binding.tvName.text = ""
        // Shown only when both textUserInfo and its userInfo are non-null.
        item.textUserInfo?.userInfo?.let { userInfo ->
            holder.binding.avatarView.visibility = View.VISIBLE
            holder.binding.avatarView.setImageUrl(userInfo.url)
            holder.binding.tvName.text = userInfo.name
            holder.binding.avatarView.setSoundClickListener { l.onAvatarClick(userInfo.uid) }
        }
        holder.binding.tvMessage.text = content.text
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.binding.tvMessage.setOnLongClickListener {
            l.showMessageOpPopup(it, item, content.text)
            true
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ZalvoVoMessageTextItemBinding> =
        BindingViewHolder(ZalvoVoMessageTextItemBinding.inflate(inflater, parent, false))
}
