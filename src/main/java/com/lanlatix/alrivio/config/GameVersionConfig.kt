package com.lanlatix.alrivio.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @Description 游戏相关的版本配置
 */
data class GameVersionConfig(
    // 版本名称
    @SerializedName("version")
    private val version: String,
    // 版本编号
    @SerializedName("versionCode")
    private val versionCode: Int,
    // 最小支持的app版本号
    @SerializedName("minClientVersion")
    val minClientVersion: Int,
    // lite 版最小支持的app版本号
    @SerializedName("minLiteClientVersion")
    val minLiteClientVersion: Int,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    // 更新日志
    @GsonNullable
    @SerializedName("changeList")
    private val changeList: String?,

    var ignoreUpdate: Boolean = false,
) {
}
