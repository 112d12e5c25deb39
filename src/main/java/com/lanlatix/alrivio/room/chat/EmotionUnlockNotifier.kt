/*
 * Turns an emotion unlock notification into an EMOTION_UNLOCK chat message and appends it through
 * the fragment's chat message view model.
 */
package com.lanlatix.alrivio.room.chat

import com.lanlatix.alrivio.commonui.ext.getSuccessValue
import app.emotion.getEmotionUnlockProgress
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.room.chat.data.MessageType
import app.emotion2.EmotionUnlockNotify
import app.chat.message.ChatMessage
import app.chat.message.EmotionUnlockMsgContent

/**
 * 表情解锁消息发送器
 */
class EmotionUnlockNotifier(
    private val fragment: ChatMessageFragment,
    private val notify: EmotionUnlockNotify
) {
    /**
     * This is a suspend function, so it must be called from a coroutine. The message is built only
     * after the progress lookup returns.
     */
    suspend fun sendUnlockMessage() {
        // The progress part is null when the lookup returns null, and the message is still added
        // with the notify data alone.
        fragment.chatMessageViewModel.addMessage(
            ChatMessage.factory.create(
                MessageType.EMOTION_UNLOCK,
                EmotionUnlockMsgContent(notify, EmotionModule.getEmotionUnlockProgress(notify.emojiId, null)?.getSuccessValue())
            )
        )
    }
}
