/*
 * Reply carrying the platform fee rate as an integer.
 */
package app.redpacket

import com.google.gson.annotations.SerializedName

data class RedPacketConfigRes(
    @SerializedName("rainPlatformFeeRate")
    var rainPlatformFeeRate: Int, // 平台手续费
)
