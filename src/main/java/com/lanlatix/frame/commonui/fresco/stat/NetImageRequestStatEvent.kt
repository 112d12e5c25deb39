/*
 * Defines the "image_request" statistics event on BaseStatEvent, with ParamSetter fields keyed
 * "result" and "host" and a single-value action enum.
 */
package com.lanlatix.frame.commonui.fresco.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.EventAction as StatAction

class NetImageRequestStatEvent(override val action: StatAction) : BaseStatEvent(
    "image_request"
) {

    val resultKey = ParamSetter("result")
    private val hostKey = ParamSetter("host")

    enum class Action(override val value: String, val desc: String) : StatAction {
        RESULT(value = "result", desc = "结果"),
    }
}
