/*
 * Match request holding an id and a female flag defaulting to true.
 */
package chat.match

import com.google.gson.annotations.SerializedName

data class ChatMatchReq(
    @SerializedName("matchId") val matchId: Long,
    @SerializedName("matchFemaleOrMale") val female: Boolean = true,
)
