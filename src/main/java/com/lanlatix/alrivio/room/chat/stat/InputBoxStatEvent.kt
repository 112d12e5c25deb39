/*
 * Defines the "input_box" statistics event for the room chat input box. The event carries room_id,
 * btn and result parameters. create stamps room_id from the room session at the moment the event
 * is built.
 */
package com.lanlatix.alrivio.room.chat.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.room.sdk.service.getRoomService

class InputBoxStatEvent(override val action: EventAction) : StatisticsEvent("input_box") {

    /**
     * Only SEND_MESSAGE exists here; its value "1" is what EventAction exposes, and desc is a
     * readable label.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        SEND_MESSAGE("1", "发送消息"),
    }

    /**
     * 房间id
     */
    private val roomIdKey = EventParam("room_id")

    private val btnKey = EventParam("btn")

    /**
     * 结果字段
     */
    private val resultKey = EventParam("result")

    fun btnKey() = btnKey

    fun resultKey() = resultKey

    companion object {
        /**
         * The room id is read once, at creation time, so an event built before switching rooms
         * keeps the old room's id.
         */
        fun create(action: EventAction): InputBoxStatEvent {
            return InputBoxStatEvent(action).apply {
                roomIdKey().setValue(getRoomService().roomSession.getCurrentRoomId())
            }
        }
    }

    fun roomIdKey() = roomIdKey
}
