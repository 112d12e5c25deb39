/*
 * Gson model of one user config entry, with its type, a value that may be null, and an expiry
 * time.
 */
package app.userconfig

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CommonConfigInfo(
    @SerializedName("configType")
    var configType: Int,
    @SerializedName("configValue")
    @GsonNullable
    var configValue: String?,
    @SerializedName("configExpireTime")
    var configExpireTime: Long,
)
