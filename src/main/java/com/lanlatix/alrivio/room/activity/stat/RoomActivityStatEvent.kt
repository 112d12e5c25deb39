/*
 * Statistics event named "room_activity" whose action the caller supplies, typically a Page entry.
 * It carries a "page" parameter exposed through getPageParam.
 */
package com.lanlatix.alrivio.room.activity.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class RoomActivityStatEvent(override val action: EventAction) : StatisticsEvent("room_activity") {

    private val pageParam = EventParam("page")

    fun getPageParam(): StatisticsEvent.EventParam {
        return pageParam
    }

    enum class Page(override val value: String, val desc: String) : EventAction {
        WORLD_CUP("world_cup", "世界杯活动组件"),
        CP_RANK("cp_rank", "cp排行")
    }

}
