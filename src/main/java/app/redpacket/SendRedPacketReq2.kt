/*
 * Gson-mapped request body for sending a red packet to a room, with a type, an optional template
 * and skin, and a total coin value.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

/**
 * requestId defaults to the current time in milliseconds at construction, so two requests built in
 * the same millisecond get the same value.
 */
data class SendRedPacketReq2(
    /**
     * 发放到某个房间
     */
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("templateId")
    val templateId: Long? = null,
    /**
     * 红包皮肤id
     */
    @SerializedName("skinId")
    val skinId: Long? = null,
    /**
     * 该红包总金额
     */
    @SerializedName("totalCoinValue")
    val totalCoinValue: Int,
    /**
     * 客户端生成
     */
    @SerializedName("requestId")
    val requestId: Long = System.currentTimeMillis()
)
