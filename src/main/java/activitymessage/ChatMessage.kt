package activitymessage

import com.lanlatix.alrivio.module.message.data.MessageType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.data.json.toJson
import chat.content.MessageBody
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.getGson

/**
 * One message of a private (IM) session, as the server sends it and the message table stores it
 * (MessageEntity). msgId is the session's message sequence (the read offsets count in it);
 * official1V1MsgId the sequence of the official one-to-one stream of a group session; msgBody the
 * JSON of the message's MessageBody. A message built on this device before the server has it
 * carries msgId -1.
 */
open class ChatMessage(
    @SerializedName("msgId") val msgId: Long = LOCAL_MSG_ID,
    @SerializedName("official1V1MsgId") val official1V1MsgId: Long = 0L,
    @SerializedName("msgBody") val msgBody: String = "",
    @SerializedName("timestamp") val timestamp: Long = 0L,
    @SerializedName("sender") val sender: Long = 0L
) : MessageDiffItem() {

    /**
     * 0: sent, 1: sending, 2: failed. Kept on this device only.
     */
    @Transient
    var sendStatus: Int = 0

    /**
     * The time of the message in ms.
     */
    val time: Long get() = timestamp

    @Transient
    private var parsedBody: MessageBody? = null

    /**
     * msgBody read as a MessageBody, parsed on first use; null when msgBody is not such JSON.
     */
    val body: MessageBody?
        get() = parsedBody ?: runCatching { getGson().fromJson(msgBody, MessageBody::class.java) }.getOrNull()
            .also { parsedBody = it }

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem !is ChatMessage || newItem.javaClass != javaClass) return false
        if (msgId == LOCAL_MSG_ID) return this === newItem
        return msgId == newItem.msgId && official1V1MsgId == newItem.official1V1MsgId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is ChatMessage && msgBody == newItem.msgBody && timestamp == newItem.timestamp &&
            sender == newItem.sender && sendStatus == newItem.sendStatus
    }

    override fun toString(): String {
        return "ChatMessage(msgId=$msgId, official1V1MsgId=$official1V1MsgId, sender=$sender, timestamp=$timestamp, sendStatus=$sendStatus, msgBody=$msgBody)"
    }

    companion object {
        const val LOCAL_MSG_ID = -1L

        /**
         * A message shown on this device only: a tip (sender 0) or an own message the server did not take.
         */
        fun createLocalMessage(msgBody: String, sender: Long): ChatMessage {
            return ChatMessage(LOCAL_MSG_ID, 0L, msgBody, System.currentTimeMillis(), sender)
        }

        /** An own message (body JSON) that the server refused, shown here only. */
        fun createLocalSendMessage(msgBody: String): ChatMessage =
            createLocalMessage(msgBody, ProfileModule.getMyUid())

        /** A tip line (a text body from sender 0, the app itself). */
        fun createLocalTip(text: String): ChatMessage = createLocalMessage(
            MessageBody(type = MessageType.TEXT.type, content = text).toJson() ?: "",
            0L
        )
    }
}
