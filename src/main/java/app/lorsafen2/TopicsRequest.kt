package app.lorsafen2

import com.google.gson.annotations.SerializedName

/** Asks for the tags and topics to show in a call with [peerUid]. JSON name CHOSEN. */
data class TopicsRequest(
    @SerializedName("peerUid") val peerUid: Long,
)
