/*
 * WebView core upgrade thresholds from global config, one forced and one regular; either field may
 * be null.
 */
package com.lanlatix.alrivio.config

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class WebViewVersionGlobalConfig(
    @GsonNullable
    @SerializedName("webviewForceUpgradeVersion")
    val webviewForceUpgradeVersion: Int?,// 强制内核升级版本
    @GsonNullable
    @SerializedName("webviewUpgradeVersion")
    val webviewUpgradeVersion: Int?     // 内核升级版本
)
