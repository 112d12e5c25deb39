package com.lanlatix.alrivio.follow.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Shows of the follow and fans lists and clicks on their rows.
 */
class FansFollowListStatEvent(override val action: EventAction) : StatisticsEvent("fans_follow_list") {

    val page = EventParam("page")
    val btn = EventParam("btn")

    fun params() = this

    fun setPage(value: Page) = page.setValue(value)

    enum class Page(override val value: String) : EventAction {
        FOLLOW("1")
    }

    enum class Btn(override val value: String) : EventAction {
        AVATAR("0")
    }
}
