/*
 * Gson payload carrying a room id plus seqid and ts, each defaulting to epoch milliseconds read
 * separately at construction.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class ClearRoomChatData(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @SerializedName("seqid")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("ts")
    val ts: Long = System.currentTimeMillis(),
)
