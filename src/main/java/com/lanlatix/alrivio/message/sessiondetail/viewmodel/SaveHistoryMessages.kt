/*
 * Converts fetched history chat messages into session records for the given session and writes
 * them all to the local message DAO in one insertMessages call.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter

internal fun SessionDetailViewModel.saveHistoryMessages(
    sortMessages: List<ChatMessage>,
    sessionId: String,
) {
    messageDao.insertMessages(sortMessages.map {
        SessionMessageConverter.toSessionData(it, sessionId)
    })
}
