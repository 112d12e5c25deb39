/*
 * Converts each sent ChatMessage into stored session data under the given session's id and inserts
 * the whole batch through messageDao, without switching dispatcher itself.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageData

internal fun SessionDetailViewModel.persistSentMessages(messages: List<ChatMessage>, session: SessionMessageData) {
    messageDao.insertMessages(messages.map { message -> SessionMessageConverter.toSessionData(message, session.sessionId) })
}
