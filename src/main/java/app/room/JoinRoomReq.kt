/*
 * Request body for joining a room, with an optional password and a flag that marks a rejoin after
 * reconnecting. versionCode, platform and packageName default to the running app's values, so
 * callers usually pass only roomId and, if needed, the password.
 */
package app.room

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

data class JoinRoomReq(
        @SerializedName("roomId") val roomId: Long,
        @SerializedName("password") val password: String? = null,
        @SerializedName("reconnectJoinRoom") val reconnectJoinRoom: Boolean = false,
        // 基本信息
        @SerializedName("versionCode") val versionCode: Int = AppInfo.versionCode,
        @SerializedName("platform") val platform: String = "android",
        @SerializedName("packageName") val packageName: String = AppInfo.packageName
) {
    override fun toString(): String {
        return "JoinRoomReq(roomId=$roomId, password=$password, reconnectJoinRoom=$reconnectJoinRoom, versionCode=$versionCode, platform=$platform, packageName=$packageName)"
    }
}
