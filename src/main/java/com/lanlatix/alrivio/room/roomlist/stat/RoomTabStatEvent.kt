package com.lanlatix.alrivio.room.roomlist.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Room list tab: which page was shown, the buttons tapped, and each room clicked (room, 1-based
 * position, whether the join succeeded, and the list it came from).
 */
class RoomTabStatEvent(override val action: EventAction) : StatisticsEvent("room_tab") {

    enum class Page(override val value: String) : EventAction {
        ROOM_TAB("room_tab"),
        POPULAR("popular"),
        FOLLOW("follow"),
    }

    enum class Btn(override val value: String) : EventAction {
        FOLLOW("follow"),
    }

    enum class Type(override val value: String) : EventAction {
        Follow("follow"),
    }

    val page = EventParam("page")
    val btn = EventParam("btn")
    val roomId = EventParam("room_id")
    val roomName = EventParam("room_name")
    val position = EventParam("position")
    val result = EventParam("result")
    val type = EventParam("type")
}
