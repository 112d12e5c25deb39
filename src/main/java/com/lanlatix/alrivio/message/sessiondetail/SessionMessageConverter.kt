/*
 * Maps a ChatMessage into a MessageEntity keyed by session, message ids and the current user id.
 * The object wraps the same conversion for callers that use a function instead of an extension.
 */
package com.lanlatix.alrivio.message.sessiondetail

import activitymessage.ChatMessage
import app.message.entity.MessageEntity
import com.lanlatix.alrivio.module.profile.ProfileModule

// ChatMessage 转 MessageEntity
fun ChatMessage.toSessionData(sessionId: String): MessageEntity {
    // selfUserId goes into the key and also as the second constructor argument, so the same
    // message gets a different key under a different current user.
    return MessageEntity(
        MessageEntity.buildKey(
            sessionId = sessionId,
            msgId = msgId,
            official1V1MsgId = official1V1MsgId,
            uid = ProfileModule.selfUserId
        ),
        ProfileModule.selfUserId,
        sessionId = sessionId,
        msgId = msgId,
        official1V1MsgId = official1V1MsgId,
        msgBody = msgBody,
        timestamp = timestamp,
        sender = sender
    )
}

/**
 * The form the session view model's store helpers call: SessionMessageConverter.toSessionData(message, sessionId).
 */
object SessionMessageConverter {
    /**
     * Delegates to the extension, so both forms give identical entities.
     */
    fun toSessionData(message: ChatMessage, sessionId: String): MessageEntity = message.toSessionData(sessionId)
}
