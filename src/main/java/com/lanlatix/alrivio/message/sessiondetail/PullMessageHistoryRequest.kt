/*
 * Holds the request body for pulling a session's message history, which Gson serializes under the
 * @SerializedName keys. Equality, hashing and a log-friendly toString are written by hand. seqId
 * defaults to 0 and is sent as "seqid".
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 拉取历史消息请求参数
 *
 * @property sessionId 会话 ID
 * @property readOffset 已读偏移
 * @property official1V1ReadOffset 官方 1V1 已读偏移
 * @property seqId 序列号
 */
class PullMessageHistoryRequest(
    @SerializedName("sessionId") private val sessionId: String,
    @SerializedName("readOffset") private val readOffset: Long,
    @SerializedName("official1V1ReadOffset") private val official1V1ReadOffset: Long,
    @SerializedName("seqid") private val seqId: Long = 0
) {
    /**
     * Compares all four fields, so two requests are equal only if the session, both offsets and
     * seqId all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullMessageHistoryRequest) return false
        if (sessionId != other.sessionId) return false
        if (readOffset != other.readOffset) return false
        if (official1V1ReadOffset != other.official1V1ReadOffset) return false
        if (seqId != other.seqId) return false
        return true
    }

    /**
     * Combines the same four fields that equals uses with a multiplier of 31, so equal requests
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + readOffset.hashCode()
        result = 31 * result + official1V1ReadOffset.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PullMsgHistoryReq(sessionId=$sessionId, readOffset=$readOffset, official1V1ReadOffset=$official1V1ReadOffset, seqId=$seqId)"
    }
}
