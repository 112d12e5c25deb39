/*
 * Receives the manager's pushes: full list snapshots, each new batch, a changed message with its
 * index, the at-me message and the saved draft.
 */
package com.lanlatix.alrivio.room.chat.manager

import android.text.Editable
import app.chat.message.ChatMessage
import com.lanlatix.frame.frame.BaseView

interface ChatMessageView : BaseView {

    fun showMessages(messages: List<ChatMessage>)

    fun appendMessages(messages: List<ChatMessage>)

    fun showAtMeMessage(atMeMessage: AtMeMessage?)

    fun insertMessage(position: Int, message: ChatMessage)

    fun setInputText(inputText: Editable?)
}
