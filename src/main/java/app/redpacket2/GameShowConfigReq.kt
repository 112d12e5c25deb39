/*
 * Gson request body asking for display configs of the listed config types, tagged with the version
 * code and channel. When the caller omits them, platform is "android", packageName is the running
 * app's package, and roomOwnerUid is null.
 */
package app.redpacket2

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

data class GameShowConfigReq(
    @SerializedName("configTypes") private val configTypes: List<Int>,
    @SerializedName("versionCode") private val versionCode: Int,
    @SerializedName("channel") private val channel: String,
    @SerializedName("platform") private val platform: String = "android",
    @SerializedName("packageName") private val packageName: String = AppInfo.getPackageName(),
    @SerializedName("roomOwnerUid") private val roomOwnerUid: Long? = null
)
