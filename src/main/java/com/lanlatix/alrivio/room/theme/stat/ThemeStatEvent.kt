/*
 * Defines the room theme click statistics event: the caller supplies the action, and the event
 * declares the result, id and btn parameter keys.
 */
package com.lanlatix.alrivio.room.theme.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class ThemeStatEvent(override val action: EventAction) : StatisticsEvent(EVENT) {

    val resultParam = EventParam("result")
    val idParam = EventParam("id")
    val btnParam = EventParam("btn")

    /**
     * Button actions report "1" for a tap on the use button and "2" for a tap on the in-use
     * button.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        USE("1", "点击使用"),
        USING("2", "点击使用中")
    }

    companion object {
        private const val EVENT = "room_theme_click"
    }
}
