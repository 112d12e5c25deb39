/*
 * Describes the statistics event reported as room_create_click. The action passed in picks which
 * button or page is logged, and the named parameters carry picture, room name, room id, result,
 * code and error details.
 */
package com.lanlatix.alrivio.room.create.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class RoomCreateStatEvent(override val action: EventAction) : StatisticsEvent("room_create_click") {

    enum class Btn(override val value: String, val desc: String) : EventAction {
        CREATE_ROOM("create_room", "点击创建房间"),
        RETURN("return", "点击返回上一页")
    }

    /**
     * Page actions use a numeric string as their value rather than a word key.
     */
    enum class Page(override val value: String, val desc: String) : EventAction {
        CREATE_ROOM("1", "创建房间页面")
    }

    val btn = EventParam("btn")
    val pic = EventParam("pic")
    val roomName = EventParam("room_name")
    val roomId = EventParam("room_id")
    val result = EventParam("result")
    var code = EventParam("code")
    var error = EventParam("error")
    val page = EventParam("page")
}
