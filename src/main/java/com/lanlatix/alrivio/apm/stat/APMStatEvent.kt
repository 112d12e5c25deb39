package com.lanlatix.alrivio.apm.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** What the APM and crash reporters saw (crash, ANR, memory leak, UI block), with their parameters. */
class APMStatEvent(override val action: EventAction) : StatisticsEvent("apm") {

    fun setParams(params: Map<String, Any?>) = addParams(params)

    enum class Action(override val value: String) : EventAction {
        CRASH("crash"),
        ANR("anr"),
        MEMORY_LEAK("memory_leak"),
        UI_BLOCK("ui_block"),
    }
}
