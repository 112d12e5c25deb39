/*
 * Gson request that updates one config value. Unless set, expiry defaults to 0, platform to
 * "android", and clientVersion to the app's version code read when the request is built.
 */
package app.userconfig

import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

data class UserConfigUpdateReq(
    @SerializedName("configId")
    val configId: Int,
    @SerializedName("configValue")
    val configValue: String,
    @SerializedName("configExpireTime")
    val configExpireTime: Int = 0,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("clientVersion")
    val clientVersion: Int = AppInfo.getVersionCode(),
)
