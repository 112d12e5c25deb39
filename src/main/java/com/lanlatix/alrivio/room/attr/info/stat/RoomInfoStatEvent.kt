/*
 * Reports statistics events under the name room_information for the room info page. Each companion
 * function builds one event with its action, fills the room id and room number from the current
 * room session plus the page, then calls report. trackClick also records which button was pressed.
 */
package com.lanlatix.alrivio.room.attr.info.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.stat.RoomStatEvent

class RoomInfoStatEvent(override val action: EventAction) :
    RoomStatEvent("room_information") {

    val btnParam = EventParam("btn")
    val pageParam = EventParam("page")

    companion object {
        fun trackClick(btn: Btn) {
            RoomInfoStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                roomIdParam().set(roomService().roomSession.getCurrentRoomId())
                // Room detail may be absent, in which case null is passed as the room number.
                roomNumberParam().set(roomService().roomSession.getRoomDetail()?.roomId)
                btnParam.set(btn)
                pageParam.set(Page.ROOM_INFO)
            }.report()
        }

        fun trackShow() {
            RoomInfoStatEvent(CommonEventValue.Action.SHOW).apply {
                roomIdParam().set(roomService().roomSession.getCurrentRoomId())
                roomNumberParam().set(roomService().roomSession.getRoomDetail()?.roomId)
                pageParam.set(Page.ROOM_INFO)
            }.report()
        }
    }

    /**
     * Button values sent in the btn parameter; desc is a readable label and is not read here.
     */
    enum class Btn(override val value: String, val desc: String) : EventAction {
        FOLLOWING("1", "关注"),
        UN_FOLLOWING("2", "取关")
    }

    enum class Page(override val value: String, val desc: String) : EventAction {
        ROOM_INFO("1", "房间详情页"),
    }
}
