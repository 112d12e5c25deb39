/*
 * Forwards a page-reported attribution event, by name and parameters, to AttributionModule and
 * then acknowledges it.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.alrivio.module.attribution.AttributionModule
import jscallback.JsCallback

class ReportAfBackEventMethod : WebBridgeHandler<ReportAfBackEventReq, Any> {
    override val methodName: String = "reportAfBackEvent"

    override fun handle(
        data: ReportAfBackEventReq,
        callback: JsCallback<Any>?
    ) {
        // Params are passed through unchanged as the page's key/value map.
        AttributionModule.reportEvent(data.eventName, data.params)
        callback?.onSuccess(Any())
    }
}
