package com.lanlatix.alrivio.config

import app.channel.ChannelHelper
import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

/**
 * @Description 获取配置
 */
data class GetGlobalConfigReq(
    @SerializedName("configs")
    private val configs: List<Int>,
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.getVersionCode(),
    // 平台类型
    @SerializedName("platform")
    private val platform: String = "android",
    // 包名
    @SerializedName("packageName")
    private val packageName: String = AppInfo.getPackageName(),
    // 渠道名
    @SerializedName("channel")
    private val channel: String = ChannelHelper.getChannelName(),
)
