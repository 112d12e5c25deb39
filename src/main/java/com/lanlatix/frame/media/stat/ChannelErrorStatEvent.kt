package com.lanlatix.frame.media.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Sent once for each error an RTC engine reports in a channel.
 */
class ChannelErrorStatEvent : StatisticsEvent("media_channel") {
    val channel = EventParam("channel")
    val rtcType = EventParam("rtc_type")
    val errorCode = EventParam("error_code")
    val errorMsg = EventParam("error_msg")

    override val action: EventAction = Action.ERROR

    enum class Action(override val value: String) : EventAction {
        ERROR("error"),
    }
}
