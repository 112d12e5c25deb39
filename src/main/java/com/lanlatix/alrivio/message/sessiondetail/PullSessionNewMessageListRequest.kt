/*
 * Carries the request body for pulling new messages in a session, keyed by read-offset message
 * ids. Gson serializes it under the @SerializedName keys, with seqId sent as "seqid" and
 * defaulting to 0.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 请求参数：拉取会话新消息
 *
 * @param sessionId 会话 ID
 * @param sessionReadOffsetMessageId 会话已读的消息 ID 偏移量
 * @param official1V1OffsetMessageId 官方 1V1 已读的消息 ID 偏移量
 * @param seqId 序列号
 */
class PullSessionNewMessageListRequest(
    @SerializedName("sessionId") private val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId") private val sessionReadOffsetMessageId: Long,
    @SerializedName("official1V1OffsetMessageId") private val official1V1OffsetMessageId: Long,
    @SerializedName("seqid") private val seqId: Long = 0
) {
    /**
     * Equality covers all four fields; the identity check short-circuits the comparison for the
     * same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullSessionNewMessageListRequest) return false
        if (sessionId != other.sessionId) return false
        if (sessionReadOffsetMessageId != other.sessionReadOffsetMessageId) return false
        if (official1V1OffsetMessageId != other.official1V1OffsetMessageId) return false
        if (seqId != other.seqId) return false
        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, so equal requests hash alike. Each
     * Long hashes as its value xor'd with its upper 32 bits, so 5L contributes 5.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + sessionReadOffsetMessageId.hashCode()
        result = 31 * result + official1V1OffsetMessageId.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PullSessionNewMessageListReq(sessionId=$sessionId, sessionReadOffsetMessageId=$sessionReadOffsetMessageId, official1V1OffsetMessageId=$official1V1OffsetMessageId, seqId=$seqId)"
    }
}
