/*
 * Holds a red packet as Gson reads it from its JSON keys, including an optional cover effect
 * config. toRedPacketInfo builds a new RedPacketInfo from it, so callers can hand a freshly
 * announced packet to code that works with RedPacketInfo.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CommonRedPacket(
    @GsonNullable @SerializedName("effectConfig") val effectConfig: RedPacketCoverEffectConfig?,// 红包封面配置
    @SerializedName("grabEndTime") val grabEndTime: Long, // 抢红包结束时间
    @SerializedName("grabStartTime") val grabStartTime: Long, // 抢红包开始时间
    @SerializedName("redPacketId") val redPacketId: String,
    @SerializedName("sender") val sender: Long, // 发起红包用户id
    @SerializedName("senderNick") val senderNick: String, // 发起红包用户昵称
    @SerializedName("senderUrlImg") val senderUrlImg: String, // 发起红包用户头像
    @SerializedName("senderDynamicUrl") val senderDynamicUrl: String, // 发起红包用户头像框
    @SerializedName("type") val type: Int,
    @SerializedName("skinId") val skinId: Long, //皮肤ID
    @SerializedName("totalCoinValue") val totalCoinValue: Int, // 红包总金额
    @SerializedName("maxGrabNum") val maxGrabNum: Int, // 最大抢夺人数
) {
    /**
     * Both grabbed counters start at 0, coinValue takes totalCoinValue and redPacketTime takes
     * grabStartTime. grabEndTime and skinId are not passed on.
     */
    fun toRedPacketInfo(): RedPacketInfo = RedPacketInfo(
        redPacketId    = redPacketId,
        type           = type,
        sender         = sender,
        maxGrabNum     = maxGrabNum,
        grabbedNum     = 0,
        coinValue      = totalCoinValue,
        coinGrabbedValue = 0,
        redPacketTime  = grabStartTime,
        senderNick     = senderNick,
        senderUrlImg   = senderUrlImg,
        senderDynamicUrl = senderDynamicUrl,
        effectConfig    = effectConfig
    )
}
