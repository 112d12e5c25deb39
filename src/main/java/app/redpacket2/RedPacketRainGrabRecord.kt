/*
 * One user's row in a red packet rain result list, with id, name, avatar urls, coins won, tap
 * count and rank.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class RedPacketRainGrabRecord(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("avatarDynamicUrl")
    val avatarDynamicUrl: String,
    @SerializedName("coinAmount")
    val coinAmount: Int,
    @SerializedName("tapCount")
    val tapCount: Int,
    @SerializedName("rank")
    val rank: Int
)
