/*
 * Stores the web bundle version reported by the page in WebLocalService, then acknowledges the
 * call.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import jscallback.JsCallback

class ReportWebInfoMethod : WebBridgeHandler<ReportWebInfoReq, Any> {
    override val methodName: String = "reportWebInfo"

    override fun handle(data: ReportWebInfoReq, callback: JsCallback<Any>?) {
        // Each report overwrites the previously stored version.
        WebLocalService.webVersion = data.version
        callback?.onSuccess(Any())
    }
}
