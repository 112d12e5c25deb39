package chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 返回数据 match Result
 */
data class ChatMatchResult(
    @Must @SerializedName("matchId") val matchId: Long,
    @Must @SerializedName("matchedUid") val matchedUid: Long,
    @SerializedName("matchedPhase") val matchedPhase: Int,
)
