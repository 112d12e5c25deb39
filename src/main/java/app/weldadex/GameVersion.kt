package app.weldadex

import com.google.gson.annotations.SerializedName

/**
 * 游戏版本信息
 */
data class GameVersion(
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("version")
    val version: String,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    @SerializedName("changeList")
    val changeList: String
)
