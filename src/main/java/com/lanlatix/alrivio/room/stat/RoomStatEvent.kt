package com.lanlatix.alrivio.room.stat

import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * A stat event about one room: the room's id and its number (the id shown to users) ride along with the
 * event's own parameters. Parameter names CHOSEN.
 */
abstract class RoomStatEvent(name: String) : StatisticsEvent(name) {
    val roomIdParam = EventParam("room_id")
    val roomNumberParam = EventParam("room_number")
}
