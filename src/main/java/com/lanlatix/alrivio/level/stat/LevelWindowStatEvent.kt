/*
 * Statistics event named level_window for the level-upgrade popup, with btn and page parameters
 * whose values come from the Btn and PAGE enums.
 */
package com.lanlatix.alrivio.level.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class LevelWindowStatEvent(override val action: EventAction) : StatisticsEvent("level_window") {

    val btnEvent = EventParam("btn")

    val pageEvent = EventParam("page")


    /**
     * value is the code exposed through EventAction; desc is only a readable label, here avatar
     * and OK button.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        AVATAR( "0", "头像"),
        OK("1", "OK按钮");
    }

    enum class PAGE(override val value: String, val desc: String) : EventAction {
        LEVEL_WINDOW("1", "等级升级弹窗");
    }

}
