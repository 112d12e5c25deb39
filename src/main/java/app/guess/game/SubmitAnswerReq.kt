/*
 * Gson request body with a user's selected answers for one round, their language and whether the
 * submission is final; ts defaults to the creation time in milliseconds.
 */
package app.guess.game

import com.google.gson.annotations.SerializedName

data class SubmitAnswerReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("isFinal") val isFinal: Boolean,
    @SerializedName("round") val round: Int,
    @SerializedName("lang") val lang: String,
    @SerializedName("select") val select: List<String>,
    @SerializedName("uid") val uid: Long,
    @SerializedName("ts") val ts: Long = System.currentTimeMillis(),
)
