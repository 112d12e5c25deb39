/*
 * Gson room update request where name, notice, password and picurl default to null, roomId
 * defaults to zero and seqid defaults to the construction-time epoch milliseconds.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class RoomUpdateReq(
    @SerializedName("roomId") var roomId: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("notice") val notice: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("picurl") val picUrl: String? = null,
    @SerializedName("seqid") val seqId: Long = System.currentTimeMillis()
)
