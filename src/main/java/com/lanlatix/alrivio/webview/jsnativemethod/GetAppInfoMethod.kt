/*
 * Answers the web page's getAppInfo call with the app's identity, install channel and current
 * language, read at the moment of each call.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.channel.ChannelHelper
import app.webview.bridge.WebBridgeHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.App
import com.lanlatix.frame.util.AppInfo
import jscallback.JsCallback

/**
 * JS "getAppInfo": the app's package, version, install channel and language. Request data is
 * ignored.
 */
class GetAppInfoMethod : WebBridgeHandler<Any, AppInfoRes> {
    override val methodName: String = "getAppInfo"

    override fun handle(data: Any, callback: JsCallback<AppInfoRes>?) {
        // Because of the safe call, a null callback means none of these values are read or sent.
        callback?.onSuccess(
            AppInfoRes(
                packageName = AppInfo.getPackageName(),
                versionName = AppInfo.getVersionName(),
                versionCode = AppInfo.getVersionCode(),
                appChannel = ChannelHelper.getChannelName(),
                language = App.instance.languageManager.languageCode,
            )
        )
    }
}

/**
 * The SerializedName keys fix the JSON names the page reads, so renaming a Kotlin property does
 * not change them.
 */
data class AppInfoRes(
    @SerializedName("packageName") val packageName: String,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("versionCode") val versionCode: Int,
    @SerializedName("appChannel") val appChannel: String,
    @SerializedName("language") val language: String,
)
