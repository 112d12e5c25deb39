/*
 * Models one chat-room message: a type, sender uid, room id, timestamp and a MessageContent
 * payload, plus a list position that serves as its index. Instances come from the companion's
 * create helpers and are then filled through the set methods, because each serialized property has
 * a private setter. For list diffing, two messages are the same item when isSameMessage matches
 * their type, room, sender and timestamp.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.google.gson.annotations.SerializedName
import diff.DiffCallback
import index.IndexedItem

/**
 * 聊天消息
 */
class ChatMessage(type: MessageType? = null) : IndexedItem, DiffCallback {

    companion object MessageFactory {

        /** Callers reach the builders as `ChatMessage.factory`. */
        val factory: MessageFactory get() = this

        fun create(type: MessageType, content: MessageContent): ChatMessage {
            return ChatMessage(type).apply {
                setContent(content)
            }
        }

        /**
         * Works like create but also stamps the sender uid; roomId stays 0, textUserInfo stays
         * null and timestamp is the creation time in milliseconds.
         */
        fun createWithSendUid(type: MessageType, content: MessageContent, sendUid: Long): ChatMessage {
            return ChatMessage(type).apply {
                setContent(content)
                setSendUid(sendUid)
            }
        }
    }

    /**
     * 发送用户id
     */
    @SerializedName("sendUid")
    var sendUid: Long = 0
        private set

    /**
     * 房间id
     */
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * 消息内容
     */
    @SerializedName("content")
    var content: MessageContent? = null
        private set

    /**
     * 用户详细信息
     */
    @SerializedName("textUserInfo")
    var textUserInfo: RoomUserInfo? = null
        private set

    /**
     * 消息类型
     */
    @SerializedName("type")
    var type: MessageType? = type
        private set

    /**
     * 时间戳
     */
    @SerializedName("ts")
    var timestamp: Long = System.currentTimeMillis()
        /**
         * Defaults to the clock at construction, and isSameMessage uses it as part of a message's
         * identity.
         */
        private set

    /**
     * 位置
     */
    @JvmField
    var position: Long = -1

    /**
     * Reports position, which stays -1 until setPosition is called.
     */
    override fun index(): Long {
        return position
    }

    /**
     * Returns false when content is null; otherwise the content's own isValid decides.
     */
    fun isContentValid(): Boolean {
        return content?.isValid() ?: false
    }

    val contentValue get() = content

    fun setContent(content: MessageContent?) {
        this.content = content
    }

    fun getPosition() = position

    fun setPosition(position: Long) {
        this.position = position
    }

    /**
     * A null type reads as MessageType.UNKNOWN here, while rawType keeps the null, so
     * isSameMessage can tell null from UNKNOWN.
     */
    val typeValue get() = type ?: MessageType.UNKNOWN

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

    fun setSendUid(sendUid: Long) {
        this.sendUid = sendUid
    }

    fun setTextUserInfo(textUserInfo: RoomUserInfo?) {
        this.textUserInfo = textUserInfo
    }

    /**
     * Content is not compared, so an edited payload with the same type, room, sender and timestamp
     * still counts as the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ChatMessage && isSameMessage(newItem)
    }

    /**
     * 房间id
     */
    val roomIdValue get() = roomId

    /**
     * 发送者uid
     */
    val sendUidValue get() = sendUid

    /**
     * 用户详细信息
     */
    val textUserInfoValue get() = textUserInfo

    /**
     * 时间戳
     */
    val timestampValue get() = timestamp

    /**
     * 消息类型原始值
     */
    val rawType get() = type

    override fun toString(): String {
        return "Message(type=$type, sendUid=$sendUid, roomId=$roomId, ts=$timestamp, content=$content)"
    }
}
