/*
 * Join-room request body: the caller gives the room id and may add a password or flags, while
 * version code, package name and platform are filled from AppInfo and AppHolder at construction.
 */
package app.room

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName
import app.AppHolder

/**
 * reconnectJoinRoom defaults to false, whereas breakInvisibleJoin defaults to null, leaving it
 * unset.
 */
data class SocketJoinRoomReq(
    @SerializedName("roomId") val roomId: Long,
    @SerializedName("password") val password: String? = null,// 密码
    @SerializedName("reconnectJoinRoom") val reconnectJoinRoom: Boolean = false, // 是否是断线重连
    @SerializedName("versionCode") val versionCode: Int = AppInfo.getVersionCode(),
    @SerializedName("platform") val platform: String = AppHolder.getPlatform(),
    @SerializedName("packageName") val packageName: String = AppInfo.getPackageName(),
    @SerializedName("breakInvisibleJoin") val breakInvisibleJoin: Boolean? = null,
)
