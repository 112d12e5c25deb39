/*
 * Same conversion and insert as persistSentMessages: every message is stored under
 * session.sessionId in one messageDao batch, running on whichever dispatcher the caller uses.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageData

internal fun SessionDetailViewModel.persistSentMessagesAgain(messages: List<ChatMessage>, session: SessionMessageData) {
    messageDao.insertMessages(messages.map { message -> SessionMessageConverter.toSessionData(message, session.sessionId) })
}
