/*
 * Gson request body holding the new room's name and cover picture URL.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class CreateRoomReq(
    @SerializedName("roomName") val roomName: String,
    @SerializedName("roomPicUrl") val roomPicUrl: String) //封面地址
