/*
 * The API server stand-in's room area: the room's contribution board (daily or weekly, by date), made of the coins
 * given in the room (`Rooms.contribute`, called by the gift area), and a wedding room's red packet.
 */
package server.room

import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.room.RoomArea.rooms

internal object BoardRoutes {
    fun register(routes: Routes) {
        routes.get("activity/getCpWeddingInfo") {
            // The room's wedding red packet: its value, level and the levels' steps.
            val rooms = rooms(state)
            val room = long("roomid")?.let { rooms[it] } ?: throw ApiError(Codes.INVALID_ROOM_ID, "no such room")
            val level = rooms.weddingLevel(room.weddingCoins)
            mapOf(
                "showRedPackageTime" to 0,
                "currLevel" to level,
                "currValue" to room.weddingCoins,
                "isShow" to (level > 0),
                "levelInfo" to rooms.weddingLevels.map { (l, c) -> mapOf("level" to l, "coins" to c) },
                "rewardInfo" to emptyList<Any>(),
            )
        }
        routes.post("rankboard/getRoomContributeRankBoard") {
            val board = obj("boardInfo") ?: throw ApiError(Codes.INVALID_PARAM, "missing boardInfo")
            val roomId = board.get("roomId")?.asLong ?: throw ApiError(Codes.INVALID_PARAM, "missing roomId")
            val room = rooms(state)[roomId] ?: throw ApiError(Codes.INVALID_ROOM_ID, "no such room")
            // time: 0 a day's board, 1 a week's.
            val weekly = board.get("time")?.asInt == 1
            val day = str("boardDate")?.takeIf { it.isNotEmpty() }?.let {
                try { LocalDate.parse(it, Room.DAY) } catch (e: DateTimeParseException) { throw ApiError(Codes.INVALID_PARAM, "bad boardDate") }
            } ?: LocalDate.now(ZoneOffset.UTC)
            val coins = room.board(day, weekly)
            mapOf(
                "roomId" to room.id,
                "contributeCoins" to coins.values.sum(),
                "topContributeUsers" to coins.entries.sortedByDescending { it.value }.take(50).map {
                    mapOf("contributeCoins" to it.value, "userInfo" to RoomWire.userInfo(server, it.key))
                },
            )
        }
    }
}
