/*
 * Gson request body naming a game, round and user, stamped by default with the creation time in
 * milliseconds.
 */
package app.guess.game

import com.google.gson.annotations.SerializedName

data class GrabAnswerReq(
    @SerializedName("gameId") val gameId: String,
    @SerializedName("round") val round: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("ts") val ts: Long = System.currentTimeMillis()
)
