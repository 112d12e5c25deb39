package app.room

import com.google.gson.annotations.SerializedName

//房间配置请求体
data class SetRoomConfigReq(@SerializedName("roomId") val roomId: Long,
    @SerializedName("configInfo") val configInfo: RoomConfigInfo)
