package app.bubble

import com.google.gson.annotations.SerializedName

/**
 * 发送消息req
 */
data class SendMessageReq(
    @SerializedName("type") private val type: String,
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("ts") private val ts: Long,
    @SerializedName("content") private val content: String,
)
