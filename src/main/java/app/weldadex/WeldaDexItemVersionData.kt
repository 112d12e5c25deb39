/*
 * Gson-mapped remote version of a game resource, with its version name and code, minimum client
 * version values and resource URL; WeldaDexItemInfo holds it as remoteVersion.
 */
package app.weldadex

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WeldaDexItemVersionData(
    @SerializedName("version")
    val version: String,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("minClientVersion")
    val minClientVersion : Int,
    @GsonNullable
    @SerializedName("minLiteClientVersion")
    val minLiteClientVersion : Int,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
)
