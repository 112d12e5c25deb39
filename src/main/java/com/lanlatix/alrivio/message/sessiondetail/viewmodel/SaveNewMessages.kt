/*
 * Stores newly received messages by converting each one under sessionInfo.sessionId and inserting
 * them in one messageDao batch on the caller's thread.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter

internal fun SessionDetailViewModel.saveNewMessages(newMessages: List<ChatMessage>, sessionInfo: SessionListItemData) {
    messageDao.insertMessages(newMessages.map { message -> SessionMessageConverter.toSessionData(message, sessionInfo.sessionId) })
}
