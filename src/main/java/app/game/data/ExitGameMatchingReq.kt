package app.game.data

import com.google.gson.annotations.SerializedName

/** Leaves the Ludo matching at seat [jaldeVik] of the room [uid] (the room owner's uid, as the manager passes it). */
data class ExitGameMatchingReq(
    @SerializedName("jaldeVik")
    val jaldeVik: Int,

    @SerializedName("roomId")
    val uid: Long,

    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis()
)
