package com.lanlatix.alrivio.apm.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** A crash, ANR, memory leak or UI block, with the parameters the APM collected about it. */
class APMStatEvent(override val action: EventAction) : StatisticsEvent("apm") {
    enum class Action(override val value: String) : EventAction {
        CRASH("crash"),
        ANR("anr"),
        MEMORY_LEAK("memory_leak"),
        UI_BLOCK("ui_block"),
    }
}
