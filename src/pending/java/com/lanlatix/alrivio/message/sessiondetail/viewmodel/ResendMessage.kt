package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import app.log.Logger
import app.message.error.toMessageError
import app.net.ApiResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRequest
import com.lanlatix.alrivio.message.sessiondetail.SendMessageResponse
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

internal suspend fun SessionDetailViewModel.resendMessageTask(content: ChatMessage, fromScene: Int) {
    // Status 1 is shown while the request runs; every failure path below sets 2.
    content.sendStatus = 1
    notifyMessagesChanged()
    val sessionInfo = messageManager.findSession(sessionId)
    // If the session is not found, the read offset sent is 0.
    val sendRequest = SendMessageRequest(
        sessionId,
        content.msgBody,
        sessionInfo?.sessionMessageReadOffset ?: 0,
        fromScene
    )
    val result = messageHttpService.sendMessage(sendRequest)
    Logger.logResult("tag_message_detail", "resendMessage, toUid:$sessionId, content:$content", result)
    if (result is Resource.Success<ApiResponse<SendMessageResponse>>) {
        val data = result.data.data
        if (data == null) {
            Logger.e("tag_message_detail", "resendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendRequest")
            content.sendStatus = 2
            notifyMessagesChanged()
            sendResultLiveData.emit(Resource.Failure(CommonDataNullError()))
            return
        }
        val sessionData = data.messageData
        val sendMessages = sessionData.messages
        if (sendMessages.isNullOrEmpty()) {
            Logger.e("tag_message_detail", "resendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendRequest")
            content.sendStatus = 2
            notifyMessagesChanged()
            sendResultLiveData.emit(Resource.Failure(CommonDataNullError()))
            return
        }
        // 直接将重发后的消息放插入到DB，并且更新会话
        messages.remove(content)
        messages.addAll(sendMessages.filter { addMessageAfter(sessionData.sessionId, it) })
        withContext(Dispatcher.io) {
            // All returned messages are stored, including those filtered out of the in-memory list
            // above.
            messageDao.insertMessages(sendMessages.map { message -> SessionMessageConverter.toSessionData(message, sessionData.sessionId) })
        }
        // Built from the server's session data with sessionId, not from the local lookup.
        messageManager.deleteSession(sessionData.toSessionMessageData(sessionId))
        notifyMessagesChanged()
        // The empty case returned above, so index 0 exists; only the first message is reported.
        sendResultLiveData.emit(Resource.Success(sendMessages[0]))
    } else if (result is Resource.Failure) {
        content.sendStatus = 2
        notifyMessagesChanged()
        sendResultLiveData.emit(Resource.Failure(toMessageError(result.error.serverCode, result.error.msg)))
    }
}
