/*
 * Defines the statistics event reported for pushes, named "push", which carries the push type and
 * push id as parameters and one of the click, show or ignore actions.
 */
package com.lanlatix.alrivio.push

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class PushStatEvent(override val action: EventAction) : StatisticsEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "push"
    }

    val typeKey = EventParam("type")
    val pushIdKey = EventParam("push_id")

    enum class Action(override val value: String, val desc: String) : EventAction {
        CLICK("click", "点击"), // 点击通知
        SHOW("show", "展示"), // 通知弹出
        IGNORE("ignore", "忽略"), // 忽略通知
    }

}
