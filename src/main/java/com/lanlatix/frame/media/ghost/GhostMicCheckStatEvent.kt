package com.lanlatix.frame.media.ghost

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Sent for each user GhostMicManager mutes as a ghost mic (Detect) or lets be heard again
 * (RESTORE).
 */
class GhostMicCheckStatEvent(override val action: EventAction) : StatisticsEvent("ghost_mic_check") {
    val channel = EventParam("channel")
    val rtcType = EventParam("rtc_type")
    val uid = EventParam("uid")
    val reason = EventParam("reason")

    enum class Action(override val value: String) : EventAction {
        Detect("detect"),
        RESTORE("restore"),
    }
}
