/*
 * Gson body inviting a list of player ids into a Ludo game in a room; seqid defaults to the
 * creation time in milliseconds.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class InviteJoinLudoGameReq(
    @SerializedName("jaldeVik")
    val jaldeVik: Int,
    @SerializedName("playerIds")
    val playerIds: List<Long>,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis()
)
