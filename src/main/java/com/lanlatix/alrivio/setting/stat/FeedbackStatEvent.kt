/*
 * Defines the "feedback" statistics event for one given action, with a single Btn code, "1", that
 * callers can pass as that action.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class FeedbackStatEvent(override val action: EventAction) : StatisticsEvent("feedback") {

    val btnParam = EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventAction {
        COMPLETE("1", "完成")
    }
}
