/*
 * Gson-mapped request body carrying the red packet id for one tap.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class RedPacketRainTapReq(
    @SerializedName("redPacketId")
    val redPacketId: String
)
