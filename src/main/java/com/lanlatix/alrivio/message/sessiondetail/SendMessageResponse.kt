package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The reply to im/session/send_msg: the session with the stored message; [level] is the level a
 * user needs to send when the server refuses a low-level sender (MESSAGE_LOW_LEVEL_YOU_LIMIT_SEND).
 */
data class SendMessageResponse(
    @SerializedName("messages") val messageData: SessionMessageData,
    @GsonNullable @SerializedName("level") val level: Int? = null
)
