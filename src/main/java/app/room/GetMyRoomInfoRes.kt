/*
 * Gson response wrapping a single non-null WPRoomInfo under roomInfo, annotated Must.
 */
package app.room

import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GetMyRoomInfoRes(@Must @SerializedName("roomInfo") var roomInfo: WPRoomInfo)
