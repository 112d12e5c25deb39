/*
 * Gson body removing micUid from game matching in a room; it has the same shape as the join
 * request, with seqid defaulting to the creation time.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class KickGameMatchingReq(
    @SerializedName("jaldeVik")
    val jaldeVik: Int,

    @SerializedName("micUid")
    val micUid: Long,

    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis()
)
