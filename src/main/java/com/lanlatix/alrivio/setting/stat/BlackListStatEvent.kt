/*
 * Defines the "blacklist" statistics event for one given action; Btn codes "1" and "2" pair each
 * reported value with a description.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class BlackListStatEvent(override val action: EventAction) : StatisticsEvent("blacklist") {

    val btnParam = EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventAction {
        AVATAR("1", "头像"),
        DELETE("2", "移除黑名单")
    }
}
