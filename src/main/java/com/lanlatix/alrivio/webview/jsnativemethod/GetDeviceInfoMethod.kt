/*
 * Answers the page's getDeviceInfo bridge call with one DeviceInfoRes built from DeviceInfo,
 * ScreenUtils, AppInfo and ChannelHelper, and ignores the request payload. Every field is read
 * fresh on each call. The whole argument sits behind a safe call on the callback, so nothing is
 * queried when the caller passes no callback.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import app.channel.ChannelHelper
import com.lanlatix.frame.util.AppInfo
import app.frame.base.device.DeviceInfo
import com.lanlatix.frame.util.ScreenUtils
import jscallback.JsCallback

/**
 * 获取设备信息handler
 */
class GetDeviceInfoMethod : WebBridgeHandler<Any, DeviceInfoRes> {
    /**
     * 方法名
     */
    override val methodName = "getDeviceInfo"

    override fun handle(data: Any, callback: JsCallback<DeviceInfoRes>?) {
        callback?.onSuccess(
            AppInfo.run {
                DeviceInfoRes(
                    os = DeviceInfo.getOs(),
                    osVersion = DeviceInfo.getOsVersion(),
                    apiLevel = DeviceInfo.getApiLevel(),
                    screenWidth = ScreenUtils.getScreenWidth(),
                    screenHeight = ScreenUtils.getScreenHeight(),
                    versionCode = AppInfo.getVersionCode(),
                    versionName = AppInfo.getVersionName(),
                    appChannel = ChannelHelper.getChannelName(),
                    packageName = AppInfo.getPackageName()
                )
            }
        )
    }
}
