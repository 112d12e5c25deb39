package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Room setting page: its exposure, the entries tapped, and the result of each setting changed
 * (with the error's statError when it failed).
 */
class RoomSettingStatEvent(override val action: EventAction) : StatisticsEvent("room_setting") {

    enum class Action(override val value: String) : EventAction {
        EDIT_ROOM_COVER("edit_room_cover"),
        EDIT_ROOM_ANNOUNCEMENT("edit_room_announcement"),
    }

    enum class Btn(override val value: String) : EventAction {
        ROOM_COVER("room_cover"),
        ROOM_NAME("room_name"),
        ROOM_ANNOUNCEMENT("room_announcement"),
        ROOM_MUSIC("room_music"),
        PUBLIC_SCREEN("public_screen"),
    }

    private val btnKey = EventParam("btn")
    private val resultKey = EventParam("result")
    private val errorKey = EventParam("error")

    companion object {
        fun logExposure() {
            RoomSettingStatEvent(CommonEventValue.Action.SHOW).send()
        }

        /** A tap on [btn]; [result] is the state a switch entry was turned to. */
        fun logOp(btn: Btn, result: EventAction? = null) {
            RoomSettingStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                btnKey.setValue(btn)
                resultKey.setValue(result)
            }.send()
        }

        fun logChangeSetting(action: Action, result: CommonEventValue.Result, error: String) {
            RoomSettingStatEvent(action).apply {
                resultKey.setValue(result)
                errorKey.setValue(error.ifEmpty { null })
            }.send()
        }
    }
}
