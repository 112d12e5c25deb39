/*
 * Gson-mapped grab notice for a game round; only uid carries the Must annotation, while gameId,
 * round, isFirst and ts do not.
 */
package app.guessgame.result

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GuessAnswerGrabNotify(
    @SerializedName("uid") @Must val uid: Long,
    @SerializedName("gameId") val gameId: String,
    @SerializedName("round") val round: Int,
    @SerializedName("isFirst") val isFirst: Boolean,
    @SerializedName("ts") val ts: Long
)
