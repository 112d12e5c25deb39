package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import app.log.Logger
import app.message.error.MessageErrorMapper
import app.net.ApiResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.message.manager.messageManager
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRequest
import com.lanlatix.alrivio.message.sessiondetail.SendMessageResult
import com.lanlatix.alrivio.message.sessiondetail.SessionMessageConverter
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

internal suspend fun SessionDetailViewModel.resendMessage(content: ChatMessage, fromScene: Int) {
    // Status 1 is shown while the request runs; every failure path below sets 2.
    content.sendStatus = 1
    notifyMessagesChanged()
    val sessionInfo = messageManager.findSession(mSessionId)
    // If the session is not found, the read offset sent is 0.
    val sendRequest = SendMessageRequest(
        mSessionId,
        content.msgBody,
        sessionInfo?.sessionMessageReadOffset ?: 0,
        fromScene
    )
    val result = mHttpService.sendMessage(sendRequest)
    Logger.logResult("tag_message_detail", "resendMessage, toUid:$mSessionId, content:$content", result)
    if (result is Resource.Success<ApiResponse<SendMessageResult>>) {
        val data = result.data.data
        if (data == null) {
            Logger.e("tag_message_detail", "resendMessage, data is null, sessionInfo:$sessionInfo, sendReq:$sendRequest")
            content.sendStatus = 2
            notifyMessagesChanged()
            sendResultLiveData.emit(Resource.Failure(CommonDataNullError()))
            return
        }
        val sessionData = data.sessionData
        val sendMessages = sessionData.messages
        if (sendMessages.isNullOrEmpty()) {
            Logger.e("tag_message_detail", "resendMessage, messages is null, sessionInfo:$sessionInfo, sendReq:$sendRequest")
            content.sendStatus = 2
            notifyMessagesChanged()
            sendResultLiveData.emit(Resource.Failure(CommonDataNullError()))
            return
        }
        // 直接将重发后的消息放插入到DB，并且更新会话
        mMessages.remove(content)
        mMessages.addAll(sendMessages.filter { addMessageAfter(sessionData.sessionId, it) })
        withContext(Dispatcher.io) {
            // All returned messages are stored, including those filtered out of the in-memory list
            // above.
            messageDao.insertMessages(sendMessages.map { message -> SessionMessageConverter.toSessionData(message, sessionData.sessionId) })
        }
        // Built from the server's session data with mSessionId, not from the local lookup.
        messageManager.deleteSession(sessionData.toSessionMessageData(mSessionId))
        notifyMessagesChanged()
        // The empty case returned above, so index 0 exists; only the first message is reported.
        sendResultLiveData.emit(Resource.Success(sendMessages[0]))
    } else if (result is Resource.Failure) {
        content.sendStatus = 2
        notifyMessagesChanged()
        sendResultLiveData.emit(Resource.Failure(MessageErrorMapper.toMessageError(result.error.serverCode, result.error.msg)))
    }
}
