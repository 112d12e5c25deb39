/*
 * Carries one emotion send to a room, serialized by Gson under the annotated keys. It holds the
 * emotion id, the room id, a sequence id, a use scene, and optional sender and recipient uids.
 * Equality and hashing cover all six fields.
 */
package app.emotion.model

import com.google.gson.annotations.SerializedName

/**
 * 发送表情请求
 */
class SendEmotionReq(
    @SerializedName("emotionId")
    private val emotionId: Int,
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("seqid")
    private val seqId: Int = System.currentTimeMillis().toInt(),
    @SerializedName("useScene")
    private val useScene: Int,
    @SerializedName("fromUid")
    private val fromUid: Long?,
    @SerializedName("toUid")
    private val toUid: List<Long>?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendEmotionReq) {
            return false
        }
        if (emotionId != other.emotionId) {
            return false
        }
        if (roomId != other.roomId) {
            return false
        }
        if (seqId != other.seqId) {
            return false
        }
        if (useScene != other.useScene) {
            return false
        }
        if (fromUid != other.fromUid) {
            return false
        }
        if (toUid != other.toUid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = emotionId
        result = 31 * result + roomId.hashCode()
        result = 31 * result + seqId.hashCode()
        result = 31 * result + useScene.hashCode()
        // A null fromUid or toUid contributes 0, so a request without a sender or recipients still
        // hashes without throwing.
        result = 31 * result + (fromUid?.hashCode()?:0)
        result = 31 * result + (toUid?.hashCode()?:0)
        return result
    }

    override fun toString(): String {
        return "SendEmotionReq(emotionId=$emotionId, roomId=$roomId, seqId=$seqId, useScene=$useScene, fromUid=$fromUid, toUid=$toUid)"
    }
}
