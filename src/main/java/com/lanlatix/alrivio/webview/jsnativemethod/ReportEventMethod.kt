package com.lanlatix.alrivio.webview.jsnativemethod

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import jscallback.JsCallback

/**
 * JS "reportEvent": the page reports an analytics event of its own, by name with its parameters
 * (the same body as reportAfBackEvent); the parameter "action" is the event's action.
 */
class ReportEventMethod : WebBridgeHandler<ReportAfBackEventReq, Any> {
    override val methodName: String = "reportEvent"

    override fun handle(data: ReportAfBackEventReq, callback: JsCallback<Any>?) {
        val event = object : StatisticsEvent(data.eventName) {
            override val action: EventAction = object : EventAction {
                override val value: String = data.params["action"]?.toString().orEmpty()
            }
        }
        event.addParams(data.params)
        event.send()
        callback?.onSuccess(Any())
    }
}
