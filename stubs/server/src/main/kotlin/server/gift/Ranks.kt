/*
 * The API server stand-in's gift area: the rank boards that gifts make (rankboard/get). Rooms by the coins given in
 * them (type 0), givers (1), receivers (2) and the biggest spenders (8), over the board's day, week, month or all
 * time (UTC), in the caller's country (range 0) or everywhere; the couple boards from the family area's couples (by
 * intimacy, type 4, or by the gifts between the two, type 5). Boards of other kinds (games) count nothing this area
 * keeps, so they come back empty.
 */
package server.gift

import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset
import server.core.Call
import server.core.Routes
import server.core.Server
import server.core.User
import server.family.Couples
import server.family.FamilyArea
import server.family.Relation
import server.profile.Profiles

object RankRoutes {
    private const val ROOMS = 0
    private const val GIVERS = 1
    private const val RECEIVERS = 2
    private const val SPENDERS = 8
    private const val COUPLES = 4
    private const val BLESSINGS = 5
    private const val TOP = 50

    fun register(routes: Routes, server: Server, w: Wallet, g: Gifts) {
        routes.post("rankboard/get") {
            val board = obj("boardInfo") ?: JsonObject()
            val range = board.get("range")?.asInt ?: 1
            val type = board.get("type")?.asInt ?: -1
            val (from, until) = period(board.get("time")?.asInt ?: 3, str("boardTime"))
            fun counted(t: Long) = t in from until until
            if (type == COUPLES || type == BLESSINGS) return@post coupleBoard(server, g, board, range, if (until == Long.MAX_VALUE) 0L else until, ::counted)
            val scores: Map<Long, Long> = when (type) {
                ROOMS -> g.log.filter { it.roomId != 0L && counted(it.time) }.groupBy { it.roomId }.mapValues { e -> e.value.sumOf { it.coins } }
                GIVERS -> g.log.filter { counted(it.time) }.groupBy { it.from }.mapValues { e -> e.value.sumOf { it.coins } }
                RECEIVERS -> g.log.filter { counted(it.time) }.groupBy { it.to }.mapValues { e -> e.value.sumOf { it.coins } }
                SPENDERS -> w.coinRecords.mapValues { e -> e.value.filter { counted(it.time) }.sumOf { it.coins } }.filterValues { it > 0 }
                else -> emptyMap()
            }
            // a room's entry is its owner's (a room's id is its owner's uid)
            val inArea = scores.filterKeys { uid -> range != 0 || state.users[uid]?.country == me.country }
            val ranked = inArea.entries.sortedByDescending { it.value }
            fun item(uid: Long, rank: Int, score: Long) = mapOf("uid" to uid, "rank" to rank, "score" to score,
                "nationalFlag" to state.users[uid]?.let { flag(server, it) }, "roomId" to if (type == ROOMS && state.presence.members(uid).isNotEmpty()) uid else 0L)
            val mine = ranked.indexOfFirst { it.key == me.uid }
            mapOf("boardInfo" to board, "boardRankInfos" to ranked.take(TOP).mapIndexed { i, e -> item(e.key, i + 1, e.value) },
                "userRankInfo" to item(me.uid, if (mine in 0 until TOP) mine + 1 else 0, inArea[me.uid] ?: 0L),
                "scoreType" to if (type == RECEIVERS) 1 else 0, "cpBoardRankInfos" to null, "cpUserRankInfo" to null,
                "endTime" to if (until == Long.MAX_VALUE) 0L else until)
        }
    }

    /** A couple board (the app's CoupleRankInfo: the two uids as text, both as members, the caller first in its own). */
    private fun Call.coupleBoard(server: Server, g: Gifts, board: JsonObject, range: Int, end: Long, counted: (Long) -> Boolean): Map<String, Any?> {
        val type = board.get("type").asInt
        fun score(r: Relation) = if (type == COUPLES) r.intimacy
            else g.log.filter { counted(it.time) && it.from != it.to && r.has(it.from) && r.has(it.to) }.sumOf { it.coins }
        val couples = FamilyArea.of(server).couples.relations.filter { it.confirmed && it.type == Couples.COUPLE }
        val ranked = couples.filter { r -> range != 0 || listOf(r.inviter, r.invitee).any { state.users[it]?.country == me.country } }
            .map { it to score(it) }.filter { it.second > 0 }.sortedByDescending { it.second }
        fun info(r: Relation, first: Long, rank: Int, score: Long) = listOf(first, r.other(first)).let { uids ->
            mapOf("uid" to uids.joinToString(","), "score" to score, "sweetValue" to score,
                "members" to uids.map { mapOf("uid" to it, "rank" to rank, "score" to score, "roomId" to (state.presence.roomOf(it) ?: 0L)) },
                "rankItems" to uids.map { mapOf("userInfo" to state.users[it]?.let { u -> Profiles.userInfo(server, u) }) })
        }
        val mine = couples.firstOrNull { it.has(me.uid) }
        val myRank = ranked.indexOfFirst { it.first === mine }.let { if (it in 0 until TOP) it + 1 else 0 }
        return mapOf("boardInfo" to board, "boardRankInfos" to emptyList<Any>(), "userRankInfo" to null, "scoreType" to 0,
            "cpBoardRankInfos" to ranked.take(TOP).mapIndexed { i, (r, s) -> info(r, r.inviter, i + 1, s) },
            "cpUserRankInfo" to mine?.let { info(it, me.uid, myRank, score(it)) }, "endTime" to end)
    }

    private fun flag(server: Server, u: User): String? = u.country.takeIf { it.isNotEmpty() }?.let { server.file("flag_${it.lowercase()}.png") }

    /** The board's period [from, until) in ms: day 0, week 1, month 2 of the board's day (yyyy-MM-dd first), else all time. */
    private fun period(time: Int, boardTime: String?): Pair<Long, Long> {
        val day = boardTime?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: LocalDate.now(ZoneOffset.UTC)
        val (start, end) = when (time) {
            0 -> day to day.plusDays(1)
            1 -> day.with(DayOfWeek.MONDAY).let { it to it.plusWeeks(1) }
            2 -> day.withDayOfMonth(1).let { it to it.plusMonths(1) }
            else -> return 0L to Long.MAX_VALUE
        }
        return start.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() to end.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    }
}
