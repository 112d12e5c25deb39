package app.rocket2

import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.SerializedName

/**
 * 火箭升级通知
 * @property roomId Long 房间号
 * @property level Int 火箭等级
 * @property uids List<Long> 用户
 * @property activityGiftInfos List<RoomLimitTimeGiftData> 活动礼物
 */
data class RocketUpgradeNotify(
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("activityGiftInfos")
    val activityGiftInfos: List<RoomLimitTimeGiftData>,
)
