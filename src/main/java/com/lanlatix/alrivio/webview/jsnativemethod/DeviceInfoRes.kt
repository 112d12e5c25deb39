package com.lanlatix.alrivio.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

/**
 * 设备信息实体类
 */
data class DeviceInfoRes(
    /**
     * 操作系统
     */
    @SerializedName("os")
    val os: String,

    /**
     * 系统版本
     */
    @SerializedName("osVersion")
    val osVersion: String,

    /**
     * 系统api级别
     */
    @SerializedName("apiLevel")
    val apiLevel: Int,

    /**
     * 屏幕宽度
     */
    @SerializedName("screenWidth")
    val screenWidth: Int,

    /**
     * 屏幕高度
     */
    @SerializedName("screenHeight")
    val screenHeight: Int,

    /**
     * app versionCode
     */
    @SerializedName("versionCode")
    val versionCode: Int,

    /**
     * app versionName
     */
    @SerializedName("versionName")
    val versionName: String,

    /**
     * app Channel
     */
    @SerializedName("appChannel")
    val appChannel: String,

    /**
     * app packageName
     */
    @SerializedName("packageName")
    val packageName: String
)
