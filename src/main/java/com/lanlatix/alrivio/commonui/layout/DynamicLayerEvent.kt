/*
 * Statistics event under the "dynamic_layer" key: one action plus error and message parameters,
 * filled before the event is reported.
 */
package com.lanlatix.alrivio.commonui.layout

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class DynamicLayerEvent(override val action: EventAction) : StatisticsEvent("dynamic_layer") {

    enum class Action(override val value: String, val desc: String) : EventAction {
        ADD_VIEW("addView", "添加View")
    }

    val error = EventParam("error")
    val message = EventParam("message")
}
