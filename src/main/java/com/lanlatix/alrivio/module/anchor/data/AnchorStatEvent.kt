/*
 * Statistics event in the "anchor" category, carrying one "source" parameter and a single action,
 * SOURCE, reported as "source".
 */
package com.lanlatix.alrivio.module.anchor.data

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class AnchorStatEvent(override val action: EventAction) : StatisticsEvent("anchor") {

    companion object {
    }

    val source = EventParam("source")

    enum class Action(override val value: String, val desc: String) : EventAction {
        SOURCE("source", "来源")
    }
}
