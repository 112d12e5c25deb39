package app.guess.game

import com.google.gson.annotations.SerializedName

/**
 * 踢出麦位请求类
 */
data class GameKickReq(
    @SerializedName("jaldeVik") val jaldeVik: Int,
    @SerializedName("micUid") val micUid: Long,
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("seqId") val seqId: Long = System.currentTimeMillis(),
)
