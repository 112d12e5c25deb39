package com.lanlatix.alrivio.profile.tags.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Sent when a user saves their profile tags; the tags go as JSON.
 */
class UserTagsStatEvent(override val action: EventAction) : StatisticsEvent("user_tags") {

    private val tags = EventParam("tags")

    fun tagsParam() = tags

    enum class Action(override val value: String) : EventAction {
        SET("set")
    }
}
