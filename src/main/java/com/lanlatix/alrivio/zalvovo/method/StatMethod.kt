/*
 * Handles the "stat" bridge call by building a statistics event named by eventId, adding every
 * entry of events as parameters, reporting it, then acknowledging the callback with an empty
 * object. The event's action value comes from the "action" entry of events, or an empty string
 * when that entry is absent.
 */
package com.lanlatix.alrivio.zalvovo.method

import app.webview.bridge.WebBridgeHandler
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import jscallback.JsCallback

class StatMethod : WebBridgeHandler<StatReq, Any> {
    override val methodName: String get() {
        return "stat"
    }
    override fun handle(data: StatReq, callback: JsCallback<Any>?) {
        val event = StatEvent(data, data.eventId)
        event.addParams(data.events)
        event.report()
        callback?.onSuccess(Any())
    }
    private class StatEvent(data: StatReq, name: String) : StatisticsEvent(name) {
        private val _action = StatAction(data)
        override val action: EventAction get() {
            return _action
        }
        private class StatAction(data: StatReq) : EventAction {
            val action = data.events["action"] ?: ""
            val label = ""
            override val value: String get() {
                return action
            }
        }
    }
}
