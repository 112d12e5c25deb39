package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Shows of a user's profile page, own (MASTER) or another's (GUEST), and clicks on it.
 */
class ProfileStatEvent(override val action: EventAction) : StatisticsEvent("profile") {

    val page = EventParam("page")
    val btn = EventParam("btn")

    enum class Page(override val value: String) : EventAction {
        MASTER("1"),
        GUEST("2")
    }

    enum class Btn(override val value: String) : EventAction {
        AVATAR("0"),
        COPY_ID("1"),
        ENTER_ROOM("2"),
        FOLLOW("3"),
        UN_FOLLOW("4"),
        PHOTO("5")
    }
}
