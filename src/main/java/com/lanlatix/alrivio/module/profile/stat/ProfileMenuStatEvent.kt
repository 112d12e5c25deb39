/*
 * Defines the profile_menu statistics event, whose btn parameter records which menu entry was
 * tapped: code 1 for report, 2 for block and 3 for unblock.
 */
package com.lanlatix.alrivio.module.profile.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class ProfileMenuStatEvent(override val action: EventAction) : StatisticsEvent("profile_menu") {
    val category = EventParam("btn")

    enum class Btn(override val value: String, val desc: String) : EventAction {
        // 举报
        REPORT("1", "举报"),

        // 加入黑名单
        ADD_BLOCKED_LIST("2", "加入黑名单"),

        // 移除黑名单
        REMOVE_BLOCKED_LIST("3", "移除黑名单")
    }
}
