package app.room

import com.google.gson.annotations.SerializedName

//离开房间
data class SocketLevelRoomReq(@SerializedName("roomId") val roomId: Long)
