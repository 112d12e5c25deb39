/*
 * Sends a web stat request as a StatisticsEvent named by its event id, with every entry of events
 * added as a parameter.
 */
package app.webview.bridge

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import jscallback.JsCallback

class StatHandler : WebBridgeHandler<StatReqData, Any> {

    override val methodName = "stat"

    override fun handle(data: StatReqData, callback: JsCallback<Any>?) {
        val eventId = data.eventId
        val eventBuilder = StatEventTracker(data, eventId)
        eventBuilder.addParams(data.events)
        eventBuilder.send()
    }

    class StatEventTracker(data: StatReqData, eventId: String) :
        StatisticsEvent(eventId) {
        override val action: EventAction = StatEventAction(data)

        class StatEventAction(data: StatReqData) : EventAction {
            // The action comes from the "action" entry of events, or "" if it is absent; that
            // entry also stays among the params.
            override val value: String = data.events["action"] ?: ""
            override val category: String = ""
        }
    }
}
