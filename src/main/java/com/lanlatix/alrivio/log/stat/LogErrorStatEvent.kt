/*
 * Defines a statistics event built on BaseStatEvent with "log_error", exposing setters for "tag"
 * and "msg" parameters.
 */
package com.lanlatix.alrivio.log.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

class LogErrorStatEvent(override val action: StatAction) : BaseStatEvent("log_error") {
    val tagParam = ParamSetter("tag")
    val msgParam = ParamSetter("msg")

    /**
     * Implements StatAction, so LOG can be passed as this event's constructor action.
     */
    enum class Action(override val value: String, val desc: String): StatAction {
        LOG("log", "输出log")
    }
}
