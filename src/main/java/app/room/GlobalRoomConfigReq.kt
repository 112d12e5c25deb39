/*
 * Request body naming a room and the config codes wanted for it; Gson writes each field under its
 * SerializedName key. versionCode, packageName and channel default to the running app's values,
 * and platform defaults to a fixed string.
 */
package app.room

import com.lanlatix.frame.util.AppInfo
import app.channel.ChannelHelper
import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigReq(
        @SerializedName("roomId") val roomId: Long,
        @SerializedName("configs") val configs: List<Int>,
        // 基本信息
        @SerializedName("versionCode") val versionCode: Int = AppInfo.versionCode,
        @SerializedName("platform") val platform: String = "android",
        @SerializedName("packageName") val packageName: String = AppInfo.packageName,
        @SerializedName("channel") val channel: String = ChannelHelper.getChannelName()
) {
    /**
     * The defaults are evaluated at each construction, so each request carries the channel name
     * current at that time.
     */
    override fun toString(): String {
        return "GlobalRoomConfigReq(roomId=$roomId, configs=$configs, versionCode=$versionCode, platform=$platform, packageName=$packageName, channel=$channel)"
    }
}
