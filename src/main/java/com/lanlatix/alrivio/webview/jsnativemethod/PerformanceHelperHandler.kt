/*
 * Answers the performanceHelper bridge call with the boolean PerformanceHelper.isEnabled, sent
 * through a callback typed as Any.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback
import performance.PerformanceHelper

/**
 * PerfHelper
 */
class PerformanceHelperHandler : WebBridgeHandler<Any, Any> {

    override val methodName: String
        get() = "performanceHelper"

    override fun handle(data: Any, callback: JsCallback<Any>?) {
        // 简单返回当前是否开启
        val enabled = PerformanceHelper.isEnabled
        // The page receives a bare boolean, not an object, and the request data is ignored.
        callback?.success(enabled)
    }
}
