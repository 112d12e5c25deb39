package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 发送私信请求参数
 *
 * @property sessionId the peer's uid (the server finds the one-to-one session)
 * @property content the message body as JSON (MessageBody)
 * @property offset the session's read offset (msgId) on this device
 * @property source the scene the message is sent from
 */
data class SendMessageRequest(
    @SerializedName("sessionId") val sessionId: Long,
    @SerializedName("content") val content: String,
    @SerializedName("offset") val offset: Long,
    @SerializedName("source") val source: Int
)
