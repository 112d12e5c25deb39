/*
 * Wraps the Gson-parsed response to a new-message pull: a SessionMessageData read from "messages"
 * and a private seqId read from "seqid".
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 响应参数：拉取会话新消息
 *
 * @property messages 会话消息数据
 * @property seqId 序列号
 */
class PullSessionNewMessageListResponse {
    /**
     * Read-only outside the class and lateinit, so a response without messages throws on first
     * access, including from equals, hashCode and toString.
     */
    @SerializedName("messages")
    lateinit var messages: SessionMessageData
        private set

    @SerializedName("seqid")
    private var seqId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullSessionNewMessageListResponse) return false
        if (messages != other.messages) return false
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = messages.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PullSessionNewMessageListRes(messages=$messages, seqId=$seqId)"
    }
}
