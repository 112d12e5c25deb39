package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * The room page: its exposure, the buttons tapped in it (with the switch state a tap leads to) and
 * the time spent in the room when it is closed.
 */
class RoomBaseStatEvent(override val action: EventAction) : StatisticsEvent("room_base") {

    enum class Btn(override val value: String) : EventAction {
        MIC("mic"),
        SPEAKER("speaker"),
        MIC_POS("mic_pos"),
        EMOTION_ENTRANCE("emotion_entrance"),
        GIFT_ENTRANCE("gift_entrance"),
        INPUT_BOX("input_box"),
        PLAY_CENTER_ENTRANCE("play_center_entrance"),
        ROOM_INFO("room_info"),
        FOLLOWING("following"),
        CLOSE_ROOM("close_room"),
        ROOM_BUY_NEW_USER_SEND("room_buy_new_user_send"),
    }

    enum class Result(override val value: String) : EventAction {
        OPEN("open"),
        CLOSE("close"),
    }

    enum class Page(override val value: String) : EventAction {
        ROOM_PAGE("room_page"),
        ROOM_BUY_NEW_USER_PAGE("room_buy_new_user_page"),
    }

    val page = EventParam("page")
    val btn = EventParam("btn")
    val result = EventParam("result")

    /** Milliseconds. */
    val duration = EventParam("duration")

    /** The most users seated while the owner was in the room (close event). */
    val micUsers = EventParam("mic_user_count")

    companion object {
        fun create(action: EventAction): RoomBaseStatEvent = RoomBaseStatEvent(action)

        /** A tap on [btn] in the room page; [result] is the state the tap switches to, if any. */
        fun reportClick(btn: Btn, result: Result? = null) {
            create(CommonEventValue.Action.BTN_CLICK).apply {
                page.set(Page.ROOM_PAGE)
                this.btn.set(btn)
                this.result.set(result)
            }.send()
        }
    }
}
