/*
 * Gson-mapped request body carrying one red packet id to grab.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class GrabGiftRedPacketReq(
    @SerializedName("redPacketId")
    val redPacketId: String
)
