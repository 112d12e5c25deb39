/*
 * Defines the "red_packet" statistics event: the caller picks one Action, whose value is the
 * reported action name, and the event offers "id" and "result" parameter keys.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

internal class GrabRedPacketEvent(override val action: EventAction): StatisticsEvent("red_packet") {

    enum class Action(override val value: String, val desc: String): EventAction {
        SHOW_DIALOG("show_dialog", "红包弹窗展示"),
        NORMAL_OPEN("normal_open", "正常打开红包"),
        INTERCEPT_OPEN("intercept_open", "拦截红包"),
    }

    val idKey = EventParam("id")
    val resultKey = EventParam("result")
}
