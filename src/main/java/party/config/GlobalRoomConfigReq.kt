/*
 * Gson request for room config entries by id list; versionCode, packageName and channel defaults
 * are read from AppInfo and ChannelHelper each time an instance is built without them, and
 * platform is always android unless passed.
 */
package party.config

import app.channel.ChannelHelper
import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

internal data class GlobalRoomConfigReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("configs")
    val configs: List<Int>,
    @SerializedName("versionCode")
    val versionCode: Int = AppInfo.versionCode(),
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("packageName")
    val packageName: String = AppInfo.packageName(),
    @SerializedName("channel")
    val channel: String = ChannelHelper.getChannelName()
)
