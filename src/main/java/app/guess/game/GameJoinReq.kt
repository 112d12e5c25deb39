/*
 * Gson request body for joining a room's game; seqId defaults to the current epoch milliseconds.
 */
package app.guess.game

import com.google.gson.annotations.SerializedName

data class GameJoinReq(
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
    @SerializedName("jaldeVik") val jaldeVik: Int,
    @SerializedName("roomId") val roomId: Long,
)
