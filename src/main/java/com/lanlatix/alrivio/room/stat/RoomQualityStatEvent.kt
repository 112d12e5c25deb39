package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * How the room's joins and seat operations went: joining the room (result, error, where from, time taken),
 * joining its voice channel (result, error, time taken, join id, channel) and a seat operation (op, seat,
 * user, result, error). Event "room_quality" (CHOSEN).
 */
class RoomQualityStatEvent(override val action: EventAction) : StatisticsEvent("room_quality") {

    enum class Action(override val value: String) : EventAction {
        JOIN_ROOM("join_room"),
        JOIN_CHANNEL("join_channel"),
        MIC_SEAT_OP("mic_seat_op"),
    }

    val result = EventParam("result")
    val errorCode = EventParam("error_code")
    val from = EventParam("from")

    /** Milliseconds. */
    val duration = EventParam("duration")
    val joinId = EventParam("join_id")
    val channelName = EventParam("channel_name")
    val op = EventParam("op")
    val index = EventParam("index")
    val uid = EventParam("uid")

    companion object {
        fun create(action: Action): RoomQualityStatEvent = RoomQualityStatEvent(action)
    }
}
