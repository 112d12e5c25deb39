/*
 * Bridge handler, registered as isDeeplinkSupport, that answers the page's query about whether a
 * deeplink path is supported.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import jscallback.JsCallback

/**
 * 检测一个deeplink是否支持
 */
class IsDeeplinkSupportJSNativeMethod : WebBridgeHandler<DeeplinkSupportReq, DeeplinkSupportRes> {

    override val methodName: String
        get() = "isDeeplinkSupport"

    override fun handle(
        data: DeeplinkSupportReq, callback: JsCallback<DeeplinkSupportRes>?
    ) {
        // Every query gets supported = true without reading data.path; with a null callback
        // nothing is sent.
        callback?.onSuccess(DeeplinkSupportRes(true))
    }

}
