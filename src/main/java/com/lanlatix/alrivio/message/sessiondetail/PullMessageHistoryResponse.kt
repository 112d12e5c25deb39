/*
 * Models the Gson-parsed response to a history pull. Only messages is readable outside the class;
 * the session id, the next offsets and seqId stay private and show up only through equals,
 * hashCode and toString.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName
import activitymessage.ChatMessage

/**
 * 拉取历史消息响应数据
 *
 * @property sessionId 会话 ID
 * @property messages 历史消息列表
 * @property nextReadOffset 下一次读取偏移
 * @property nextOfficial1V1ReadOffset 官方 1V1 下一次读取偏移
 * @property seqId 序列号
 */
class PullMessageHistoryResponse {
    /**
     * lateinit, so if the response lacks sessionId, Gson leaves it unset and equals, hashCode or
     * toString throw UninitializedPropertyAccessException.
     */
    @SerializedName("sessionId")
    private lateinit var sessionId: String

    /**
     * Written only by Gson through reflection; a missing messages key leaves it uninitialized, and
     * reading it throws.
     */
    @SerializedName("messages")
    lateinit var messages: List<ChatMessage>
        private set

    @SerializedName("nextReadOffset")
    private var nextReadOffset: Long = 0

    @SerializedName("nextOfficial1V1ReadOffset")
    private var nextOfficial1V1ReadOffset: Long = 0

    @SerializedName("seqid")
    private var seqId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullMessageHistoryResponse) return false
        if (sessionId != other.sessionId) return false
        if (messages != other.messages) return false
        if (nextReadOffset != other.nextReadOffset) return false
        if (nextOfficial1V1ReadOffset != other.nextOfficial1V1ReadOffset) return false
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        // List hashing, so the result depends on each ChatMessage's own hashCode and on their
        // order.
        result = 31 * result + messages.hashCode()
        result = 31 * result + nextReadOffset.hashCode()
        result = 31 * result + nextOfficial1V1ReadOffset.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PullMsgHistoryRes(sessionId=$sessionId, messages=$messages, nextReadOffset=$nextReadOffset, nextOfficial1V1ReadOffset=$nextOfficial1V1ReadOffset, seqId=$seqId)"
    }
}
