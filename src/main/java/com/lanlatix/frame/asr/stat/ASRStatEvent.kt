package com.lanlatix.frame.asr.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/** One step of a speech recognition stream, with the engine, its timing and result count. */
class ASRStatEvent(override val action: EventAction) : StatisticsEvent("asr") {
    val typeKey = EventParam("type")
    val durationKey = EventParam("duration")
    val numKey = EventParam("num")
    val errorKey = EventParam("error")

    enum class Action(override val value: String) : EventAction {
        INIT("init"),
        ON_START("on_start"),
        ON_RESPONSE("on_response"),
        ON_FINAL_RESPONSE("on_final_response"),
        ON_ERROR("on_error"),
        ON_COMPLETE("on_complete"),
    }

    /** The speech engine. */
    enum class Type(override val value: String) : EventAction {
        Google("google"),
    }
}
