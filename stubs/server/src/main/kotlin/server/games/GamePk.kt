/*
 * The API server stand-in's games area: a room's game PK (mic charm PK: the mic users' received gifts; gifter battle:
 * what each gifter sends). Started for a duration, scored by the room's gifts (the gift area calls [GameHooks.gift]),
 * ended by its time (finish) or closed early (cancel); each change goes to the room (MIC_CHARM_PKINFO_NEW and the
 * mic charm PK's URI_MIC_CHARM_PK_INFO_NOTIFY; the gifter battle's start-run and close notifies).
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

internal class RoomPk(val id: String, val roomId: Long, val type: Int, val raceMode: Int?, val starter: Long, val start: Long, val end: Long) {
    /** 1 running, 3 finished, 4 closed early (GamePKStatus' state codes). */
    var state = 1
    var version = 0L
    val scores = LinkedHashMap<Long, Long>()
    val ranked get() = scores.entries.sortedByDescending { it.value }
}

object GamePk {
    private const val MIC_CHARM = 1
    private const val GIFTER_BATTLE = 14
    private const val IN_PKING = 3073
    private const val PK_OVER = 3072

    private fun pks(state: State) = Stores.of(state, "gamePk") { LinkedHashMap<String, RoomPk>() }
    private fun running(state: State, roomId: Long, battle: Boolean) =
        pks(state).values.lastOrNull { it.roomId == roomId && it.state == 1 && (it.type == GIFTER_BATTLE) == battle }

    /** A gift in the room: the receiver's charm in a mic charm PK, the sender's coins in a gifter battle. */
    fun gift(server: Server, roomId: Long, from: Long, to: Long, coins: Long) {
        running(server.state, roomId, false)?.let { it.scores.merge(to, coins, Long::plus); changed(server, it) }
        running(server.state, roomId, true)?.let { it.scores.merge(from, coins, Long::plus); changed(server, it) }
    }

    /**
     * The PK as GamePKInfo and NorsaRaPkInfo read it (the two share the start and close calls); an [update] push of a
     * running PK says so (state 2, GAME_PK_STATUS_UPDATE), the start and a fetch say it started (1). No PK has a
     * background of its own here: the panel shows the app's (an empty backgroundUrl).
     */
    private fun info(state: State, pk: RoomPk, update: Boolean = false): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val users = pk.scores.keys.associateWith { userInfo(state, it) }
        val tracks = listOf(mapOf("track" to 1, "userPkInfos" to battleRanks(state, pk).map { it + ("color" to 0) }))
        return mapOf(
            "pkGameId" to pk.id, "type" to pk.type, "endTime" to pk.end, "raceMode" to pk.raceMode, "state" to if (update && pk.state == 1) 2 else pk.state,
            "leftTime" to ((pk.end - now) / 1000).coerceAtLeast(0),
            "status" to mapOf("isRunning" to (pk.state == 1), "remainingTime" to now, "trackInfos" to tracks, "scoreMap" to pk.scores, "userMap" to users),
            "pkBeginTime" to pk.start, "pkEndTime" to pk.end, "pkInfoPush" to charmNotify(state, pk), "backgroundUrl" to "",
        )
    }

    private fun charmNotify(state: State, pk: RoomPk) = mapOf(
        "pkId" to pk.id, "pkStatus" to (pk.state == 1), "micUserDiamonds" to pk.scores,
        "userInfo" to pk.scores.keys.associateWith { userInfo(state, it) }, "pushVersion" to pk.version, "serverTs" to System.currentTimeMillis(),
    )

    private fun battleRanks(state: State, pk: RoomPk) =
        pk.ranked.mapIndexed { i, (uid, coins) -> mapOf("userInfo" to userInfo(state, uid), "coin" to coins, "rank" to i + 1) }

    private fun changed(server: Server, pk: RoomPk) {
        pk.version++
        server.pushRoom(pk.roomId, "MIC_CHARM_PKINFO_NEW", info(server.state, pk, update = pk.version > 1))
        if (pk.type == MIC_CHARM) server.pushRoom(pk.roomId, "URI_MIC_CHARM_PK_INFO_NOTIFY", charmNotify(server.state, pk))
    }

    private fun closeResult(state: State, pk: RoomPk): Map<String, Any?> {
        val ranks = battleRanks(state, pk)
        val top = pk.ranked.firstOrNull()?.value
        val winners = ranks.filter { top != null && top > 0 && it["coin"] == top }.map { it + ("color" to 0) }
        return mapOf("hasWinner" to winners.isNotEmpty(), "winners" to winners, "rankList" to ranks, "mode" to pk.raceMode)
    }

    private fun end(server: Server, pk: RoomPk, state: Int) {
        pk.state = state
        changed(server, pk)
        if (pk.type == GIFTER_BATTLE) server.pushRoom(pk.roomId, "URI_GIFT_BATTLE_CLOSE_NOTIFY", closeResult(server.state, pk))
    }

    private fun Call.start(battle: Boolean): RoomPk {
        val roomId = needLong("roomId")
        val seconds = (long("duration") ?: 0).coerceAtLeast(1)
        if (running(state, roomId, battle) != null) throw ApiError(IN_PKING, "a PK is running")
        val now = System.currentTimeMillis()
        val type = if (battle) GIFTER_BATTLE else int("pkType") ?: MIC_CHARM
        val pk = RoomPk("gpk" + state.nextId(), roomId, type, int("raceType"), me.uid, now, now + seconds * 1000)
        pks(state)[pk.id] = pk
        if (battle) server.pushRoom(roomId, "URI_GIFT_BATTLE_START_RUN_NOTIFY", info(state, pk))
        changed(server, pk)
        val server = server
        server.later(seconds * 1000) { if (pk.state == 1) end(server, pk, 3) }
        return pk
    }

    private fun Call.pk(id: String) = pks(state)[id] ?: throw ApiError(Codes.NO_EXIST, "no such PK")

    /** Closes a running PK early: only its starter may. */
    private fun Call.close(): RoomPk {
        val pk = pk(need("pkGameId"))
        if (pk.starter != uid) throw ApiError(Codes.NO_PERMISSION, "not the starter")
        if (pk.state != 1) throw ApiError(PK_OVER, "PK over")
        end(server, pk, 4)
        return pk
    }

    /** The room's running PK (status) or its last ended one (result). */
    private fun Call.roomPk(battle: Boolean): RoomPk? {
        val roomId = needLong("roomId")
        return if (bool("statusOrResult") != false) running(state, roomId, battle)
        else pks(state).values.lastOrNull { it.roomId == roomId && it.state != 1 && (it.type == GIFTER_BATTLE) == battle }
    }

    internal fun register(routes: Routes, server: Server) {
        val types = server.state.seedOf("games").getAsJsonObject("b")?.getAsJsonArray("pkTypes")?.map { it.asInt } ?: listOf(MIC_CHARM, GIFTER_BATTLE)
        routes.post("mic_charm/startNorsaRaPk") { info(state, start(false)) }
        routes.post("mic_charm/closeNorsaRaPk") { info(state, close()) }
        routes.get("mic_charm/getNorsaRaPkInfo") { roomPk(false)?.let { info(state, it) } }
        routes.get("mic_charm/getNorsaRaPkInfoNew") { roomPk(false)?.let { info(state, it) } }
        routes.get("mic_charm/norsaRaPkDetailInfo") { pk(need("pkId")).ranked.map { mapOf("uid" to it.key, "score" to it.value) } }
        routes.get("mic_charm/pkGameList") { types.map { mapOf("type" to it, "supported" to true) } }
        routes.get("mic_charm/recentNorsaRaPkInfoList") {
            val roomId = needLong("roomId")
            val who = long("uid") ?: me.uid
            pks(state).values.filter { it.roomId == roomId && it.state != 1 }.reversed().map { pk ->
                mapOf("id" to pk.id, "pkType" to pk.type, "rank" to pk.ranked.indexOfFirst { it.key == who } + 1, "winCoins" to (pk.scores[who] ?: 0L))
            }
        }
        routes.post("gift_battle/startGiftPk") { info(state, start(true)) }
        routes.post("gift_battle/closeGiftPk") { closeResult(state, close()) }
        routes.get("gift_battle/getGiftPkInfo") { running(state, needLong("roomId"), true)?.let { info(state, it) } }
        routes.get("gift_battle/getRoomGiftPKRankInfo") { battleRanks(state, pk(need("pkGameId"))) }
        routes.get("gift_battle/pkUserInfo") {
            val pk = pk(need("pkGameId"))
            mapOf("coins" to (pk.scores[me.uid] ?: 0L), "topUsers" to pk.ranked.take(3).map { userInfo(state, it.key) })
        }
    }
}

/**
 * What the gift area calls for a gift sent in a room (under the state's lock): the rocket's fuel and the PKs' scores.
 * [seat] is the receiver's seat for the team PK (a mic index, TeamPk.OWNER_SEAT or TeamPk.SUPER_MIC_SEAT; null: none);
 * the gift area calls the five-argument form (no seat).
 */
object GameHooks {
    @JvmStatic
    @JvmOverloads
    fun gift(server: Server, roomId: Long, from: Long, to: Long, coins: Long, seat: Int? = null) {
        Rocket.add(server, roomId, from, coins)
        WorldCup.add(server.state, roomId, coins)
        SinglePk.gift(server, from, to, coins)
        GamePk.gift(server, roomId, from, to, coins)
        TeamPk.gift(server, roomId, from, to, coins, seat)
    }
}
