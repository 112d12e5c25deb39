package com.lanlatix.alrivio.room.chat.manager

import android.text.Editable
import androidx.annotation.MainThread
import app.chat.message.ChatMessage
import com.lanlatix.frame.frame.FrameManager

interface ChatMessageManager2 : FrameManager<ChatMessageView> {
    /**
     * Null is accepted.
     */
    fun setLastReadId(lastReadId: Long?)

    suspend fun loadPreviousMessages()

    suspend fun loadLatestMessages()

    /**
     * Editable is mutable, so read and write it on the main thread only.
     */
    @MainThread
    fun getInputText(): Editable?
    @MainThread
    fun setInputText(inputText: Editable?)

    /**
     * May return null, and must be called on the main thread.
     */
    @MainThread
    fun getAtMeMessage(): AtMeMessage?
    
    fun setMessages(messages:List<ChatMessage>)
    
    fun removeMessage(message: ChatMessage)

    fun addMessage(msg: ChatMessage)

    /**
     * Suspends, so call it from a coroutine.
     */
    suspend fun getMessages():List<ChatMessage>

    /** Empties the list (and the at-me message) and tells the views. */
    suspend fun clearMessage()

    suspend fun clearHistoryInput()

    /** The room whose chat is kept: a new room starts a new list. */
    fun onRoomIn(roomId: Long?)

    /** Hands the views the message again at its current place in the list. */
    fun updateMessage(message: ChatMessage)

}
