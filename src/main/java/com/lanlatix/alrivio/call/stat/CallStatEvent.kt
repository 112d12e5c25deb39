/*
 * Defines the "call" statistics event with room id, source, result and error parameters, and
 * JOIN_CALL as its only action.
 */
package com.lanlatix.alrivio.call.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class CallStatEvent(override val action: EventAction) : StatisticsEvent("call") {
    val roomId = EventParam("room_id")
    val source = EventParam("source")
    val result = EventParam("result")
    val error = EventParam("error")

    enum class Action(override val value: String, val desc: String) : EventAction {
        JOIN_CALL("join_call", "进入通话")
    }
}
