/*
 * Gson response listing a room's member ids; both fields are annotated Must.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RoomMembersRes(
    @Must @SerializedName("roomId") var roomId: Long,
    @Must @SerializedName("members") var members: List<Long>
)
