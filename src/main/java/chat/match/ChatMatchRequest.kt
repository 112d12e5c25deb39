package chat.match

import com.google.gson.annotations.SerializedName

/**
 * Body of the chat match calls: the match id, and on start whether a female partner is wanted.
 */
data class ChatMatchRequest(
    @SerializedName("matchId") val matchId: Long,
    @SerializedName("matchFemale") val matchFemale: Boolean = false,
)
