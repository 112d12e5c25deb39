/*
 * Red packet description parsed from JSON with every field private, so toRedPacketInfo is the only
 * way to read it, converting it into the RedPacketInfo model. The JSON keys grabedNum and
 * coinGrabedValue keep their spelling, and grabedNum maps to the grabbedNum field.
 */
package app.redpacket

import com.lanlatix.alrivio.module.room.data.RedPacketCoverEffectConfig
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class NewRedPacketInfo(
    @SerializedName("redPacketId")
    private var redPacketId: String, // 红包id
    @SerializedName("type")
    private var type: Int, // 红包类型
    @SerializedName("sender")
    private var sender: Long, // 发送方id
    @SerializedName("senderNick")
    private var senderNick: String, // 发送方昵称
    @SerializedName("senderUrlImg")
    private var senderUrlImg: String, // 发送方头像
    @SerializedName("senderDynamicUrl")
    private var senderDynamicUrl: String, // 发送方动画资源
    @SerializedName("redPacketTime")
    private var redPacketTime: Long, // 发送时间
    @SerializedName("grabedNum")
    private var grabbedNum: Int, // 已经领取数
    @SerializedName("maxGrabNum")
    private var maxGrabNum: Int, // 红包个数限制
    @SerializedName("coinGrabedValue")
    private var coinGrabedValue: Int, // 已经领取金币数量
    @SerializedName("coinValue")
    private var coinValue: Int, // 金币数量
    @GsonNullable
    @SerializedName("effectConfig")
    private var effectConfig: RedPacketCoverEffectConfig?// 红包资源信息
) {
    /**
     * Positional arguments follow a different order than the fields here (maxGrabNum before
     * grabbedNum, coinValue before coinGrabedValue), so any change must follow RedPacketInfo's
     * parameter list; effectConfig is passed by name.
     */
    fun toRedPacketInfo() = RedPacketInfo(redPacketId, type, sender, maxGrabNum, grabbedNum, coinValue, coinGrabedValue,
        redPacketTime, senderNick, senderUrlImg, senderDynamicUrl, effectConfig = effectConfig)
}
