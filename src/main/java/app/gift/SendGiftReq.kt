/*
 * Gson request body for sending a gift: room, gift, count, receiver ids, scene, sequence id and an
 * optional combo id.
 */
package app.gift

import com.google.gson.annotations.SerializedName

data class SendGiftReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("giftId")
    private val giftId: Long,
    @SerializedName("giftCount")
    private val giftCount: Int,
    @SerializedName("receivers")
    private val receivers: List<Long>,
    @SerializedName("fromScene")
    private val fromScene: Int,
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("giftComboId")
    private val comboFlag: String? = null,
    @SerializedName("needSendGiftBroadcast")
    private val needSendGiftBroadcast: Boolean? = true, // 默认true
)
