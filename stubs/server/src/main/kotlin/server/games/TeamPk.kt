/*
 * The API server stand-in's games area: a room's team PK (red against blue). The owner sets it up (its time, the
 * owner's and the super mic's teams) and starts it; gifts to the seats score for their team (the gift area passes the
 * receiver's seat to [GameHooks.gift]: seats 0-3 red, 4-7 blue; the owner's and the super mic's by the setup); the top
 * sender is the MVP. Each change goes to the room as URI_GALDETO_INFO_NOTIFY; it ends by its time or is cancelled.
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.room.Room
import server.room.RoomArea

internal class TeamPkGame(val roomId: Long) {
    var owner: Long? = null
    var time = 300
    var ownerTeam = 1
    var superMicTeam = 2
    /** 0 set up, 1 running, 2 ended (PKStatus). */
    var status = 0
    var endTime = 0L
    val red = LinkedHashMap<Long, Long>()
    val blue = LinkedHashMap<Long, Long>()
    val senders = LinkedHashMap<Long, Long>()
}

object TeamPk {
    private const val IN_PKING = 3073
    const val OWNER_SEAT = -1
    const val SUPER_MIC_SEAT = -2
    /** MicIndex.SUPER_MIC. */
    private const val SUPER_MIC = 9

    private class Store {
        val current = HashMap<Long, TeamPkGame>()
        val ended = mutableListOf<TeamPkGame>()
    }

    private fun of(state: State) = Stores.of(state, "teamPk") { Store() }

    private fun info(pk: TeamPkGame) = mapOf(
        "roomid" to pk.roomId, "owner" to pk.owner, "time" to pk.time, "ownerTeam" to pk.ownerTeam, "superMicTeam" to pk.superMicTeam,
        "status" to pk.status, "mvp" to pk.senders.maxByOrNull { it.value }?.key, "redScore" to pk.red.values.sum(),
        "blueScore" to pk.blue.values.sum(), "endTime" to pk.endTime,
    )

    /** The seats of each team (the app's PKSeatsTemplate: MicIndex 1, 2, 5, 6, 10, 11 red; 3, 4, 7, 8, 12, 13 blue). */
    private val RED = setOf(1, 2, 5, 6, 10, 11)
    private val BLUE = setOf(3, 4, 7, 8, 12, 13)

    /**
     * A gift to the receiver on [seat] (OWNER_SEAT, SUPER_MIC_SEAT, or a mic index; null: the receiver's seat in the
     * room now) during a running team PK.
     */
    fun gift(server: Server, roomId: Long, from: Long, to: Long, coins: Long, seat: Int?) {
        val pk = of(server.state).current[roomId]?.takeIf { it.status == 1 } ?: return
        val team = when (seat ?: RoomArea.rooms(server.state)[roomId]?.seatOf(to)) {
            OWNER_SEAT, Room.OWNER_SEAT -> pk.ownerTeam
            SUPER_MIC_SEAT, SUPER_MIC -> pk.superMicTeam
            in RED -> 1
            in BLUE -> 2
            else -> return
        }
        (if (team == 1) pk.red else pk.blue).merge(to, coins, Long::plus)
        pk.senders.merge(from, coins, Long::plus)
        server.pushRoom(roomId, "URI_GALDETO_INFO_NOTIFY", info(pk))
    }

    private fun end(server: Server, pk: TeamPkGame) {
        val s = of(server.state)
        pk.status = 2
        s.current.remove(pk.roomId)
        if (pk.endTime > 0) s.ended.add(pk)
        server.pushRoom(pk.roomId, "URI_GALDETO_INFO_NOTIFY", info(pk))
    }

    private fun Call.setup(): TeamPkGame = of(state).current[needLong("roomid")] ?: throw ApiError(Codes.NO_EXIST, "no team PK set up")

    internal fun register(routes: Routes, server: Server) {
        val durations = server.state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("teamPkDurations")?.map { it.asInt } ?: listOf(300, 600, 900)
        routes.get("pk/getGaldeToConfig") { mapOf("durations" to durations) }
        routes.post("pk/setUpGaldeTo") {
            val roomId = needLong("roomid")
            val pk = of(state).current.getOrPut(roomId) { TeamPkGame(roomId) }
            if (pk.status == 1) throw ApiError(IN_PKING, "a team PK is running")
            pk.owner = long("owner") ?: uid
            int("time")?.let { pk.time = it }
            int("ownerTeam")?.let { pk.ownerTeam = it }
            int("superMicTeam")?.let { pk.superMicTeam = it }
            server.pushRoom(roomId, "URI_GALDETO_INFO_NOTIFY", info(pk))
            null
        }
        routes.post("pk/startGaldeTo") {
            val pk = setup()
            if (pk.status == 1) throw ApiError(IN_PKING, "a team PK is running")
            int("time")?.let { pk.time = it }
            pk.status = 1
            pk.endTime = System.currentTimeMillis() + pk.time * 1000L
            server.pushRoom(pk.roomId, "URI_GALDETO_INFO_NOTIFY", info(pk))
            val server = server
            server.later(pk.time * 1000L) { if (pk.status == 1) end(server, pk) }
            null
        }
        routes.post("pk/cancelGaldeTo") {
            end(server, setup())
            null
        }
        routes.get("pk/getGaldeToInfo") { of(state).current[needLong("roomid")]?.let { info(it) } }
        routes.get("pk/getGaldeToRecordsByRoomId") {
            val roomId = needLong("roomId")
            of(state).ended.filter { it.roomId == roomId }.reversed().map { info(it) }
        }
    }
}
