/*
 * Answers the getStatusBarHeight bridge call with the status bar height, measured by StatusBarUtil
 * against the application context.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.util.AppUtil
import jscallback.JsCallback
import statusbar.StatusBarUtil

class GetStatusBarHeightHandler : WebBridgeHandler<Any, GetStatusBarHeightRes> {
    override val methodName: String
        get() = "getStatusBarHeight"

    override fun handle(data: Any, callback: JsCallback<GetStatusBarHeightRes>?) {
        // The request data is ignored, and the measured integer is returned as the height field of
        // GetStatusBarHeightRes.
        callback?.success(GetStatusBarHeightRes(StatusBarUtil.getStatusBarHeight(AppUtil.getAppContext())))
    }
}
