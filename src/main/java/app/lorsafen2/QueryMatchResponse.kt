package app.lorsafen2

import com.google.gson.annotations.SerializedName

/**
 * A match's state, by poll (query_voice_matching) or push (MATCH_RESULT_NOTIFY): [opUid] is the
 * matched user (0 while still matching) and [roomId] the call room both join. JSON names CHOSEN.
 */
data class QueryMatchResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("opUid") val opUid: Long = 0,
    @SerializedName("roomId") val roomId: Long = 0,
    @SerializedName("step") val step: Int = 0,
    @SerializedName("type") val type: Int = 0,
)
