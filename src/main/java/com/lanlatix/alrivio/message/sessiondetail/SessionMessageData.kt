/*
 * Holds one session's read offsets, message list and sequence id, mapped from JSON by Gson through
 * SerializedName keys. toSessionMessageData turns it into a SessionListItemData for one peer.
 */
package com.lanlatix.alrivio.message.sessiondetail

import activitymessage.ChatMessage
import activitymessage.SessionListItemData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

/**
 * The field seqId is read from the JSON key "seqid", so the annotation alone links the two names.
 */
data class SessionMessageData (
    @SerializedName("sessionId")
    var sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")
    var sessionReadOffsetMessageId: Long,
    @SerializedName("sessionLatestReadMessageId")
    var sessionLatestReadMessageId: Long,
    @SerializedName("sessionLatestOfficial1V1ReadMessageId")
    var sessionLatestOfficial1V1ReadMessageId: Long,
    @SerializedName("messages")
    var messages: List<ChatMessage>?,
    @SerializedName("seqid")
    var seqId: Long
) {
    /**
     * uids lists the peer first, then the current user. The read offset comes from
     * sessionLatestReadMessageId; sessionReadOffsetMessageId and seqId are not used. The latest
     * message is the one with the largest timestamp: with timestamps 10, 30, 30 the first 30 wins,
     * and a null or empty list gives null.
     */
    fun toSessionMessageData(peerUid: Long): SessionListItemData {
        val uIds = arrayListOf(peerUid, ProfileModule.selfUserId)
        return SessionListItemData(
            sessionId = sessionId,
            uids = uIds,
            sessionMessageReadOffset = sessionLatestReadMessageId,
            sessionOfficial1V1ReadOffset = sessionLatestOfficial1V1ReadMessageId,
            latestSessionMessageInfo = messages?.maxByOrNull { it.timestamp }
        )
    }
}
