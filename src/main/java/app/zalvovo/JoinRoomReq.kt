/*
 * Builds a join-room request for a room ID and fills in the version code, platform and package
 * name from AppInfo and AppHolder when the caller leaves them out. Gson writes all four under
 * their own keys, and all four drive equality and hashing.
 */
package app.zalvovo

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName
import app.AppHolder

class JoinRoomReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.versionCode(),
    @SerializedName("platform")
    private val platform: String = AppHolder.platform(),
    @SerializedName("packageName")
    private val packageName: String = AppInfo.packageName(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinRoomReq) return false

        if (roomId != other.roomId) return false
        if (versionCode != other.versionCode) return false
        if (platform != other.platform) return false
        if (packageName != other.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "JoinRoomReq(roomId=$roomId, versionCode=$versionCode, platform=$platform, packageName=$packageName)"
    }
}
