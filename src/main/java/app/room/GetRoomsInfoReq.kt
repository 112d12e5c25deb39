/*
 * Gson request listing room ids, with a flag asking for online info as well.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class GetRoomsInfoReq(
    @SerializedName("roomIds") val roomIds: List<Long>,
    @SerializedName("needRoomOnlineInfo") val needRoomOnlineInfo: Boolean
)
