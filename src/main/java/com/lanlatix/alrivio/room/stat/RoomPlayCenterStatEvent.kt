/*
 * Sends a room_play_center button-click event, and its btn parameter carries the tapped entry's
 * value. SinglePK, which is sent as single_pk, is the only entry.
 */
package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Room play centre panel: the entries tapped in it.
 */
class RoomPlayCenterStatEvent(override val action: EventAction) : StatisticsEvent("room_play_center") {

    enum class Btn(override val value: String) : EventAction {
        SinglePK("single_pk"),
    }

    private val btnKey = EventParam("btn")

    companion object {
        fun report(btn: Btn) {
            // Each call builds a new event, sets btn and then sends it.
            RoomPlayCenterStatEvent(CommonEventValue.Action.BTN_CLICK).apply { btnKey.setValue(btn) }.send()
        }
    }
}
