/*
 * Shows a game's chat message on the plain system-message row, reading its text only when the
 * content is a GuessGameContent.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.GuessGameContent
import app.room.binding.SystemMessageItemBinding
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder

/** A game's message in the room chat ("guess_message"): its text on the plain message row. */
class GameMessageViewBinder : ItemViewBinder<ChatMessage, BindingViewHolder<SystemMessageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<SystemMessageItemBinding>, item: ChatMessage) {
        // For any other content type the text is null, so a recycled row shows nothing instead of
        // the previous message.
        holder.binding.msg.text = (item.content as? GuessGameContent)?.textValue
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SystemMessageItemBinding> =
        BindingViewHolder(SystemMessageItemBinding.inflate(inflater, parent, false))
}
