/*
 * The API server stand-in's games area: the room roulette (super winner). The first bet opens a round for its
 * countdown; players bet the round's amount (SUPER_WINNER_BET_NOTIFY to the room). At the end a round with too few
 * players is cancelled and refunded; otherwise players are weeded out one by one until one wins the pot less the
 * official and the room owner's rebates (SUPER_WINNER_RESULT_NOTIFY; the owner's SUPER_WINNER_ROOM_OWNER_NOTIFY).
 */
package server.games

import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State

internal class RouletteRound(val roomId: Long, val amount: Int, val betEnd: Long) {
    val players = mutableListOf<Long>()
    val out = mutableListOf<Long>()
    var spinning = false
    var lastOut: Long? = null
}

/** Round times and rules; a test may shorten the times. */
internal class RouletteConfig(var betMillis: Long = 30_000, var spinMillis: Long = 3_000, val limitNum: Int = 8, val officialRebate: Float = 0.1f, val ownerRebate: Float = 0.05f)

object Roulette {
    private const val NO_IN_BETTING_TIME = 560

    private class Store(val config: RouletteConfig) {
        val rounds = HashMap<Long, RouletteRound>()
        val lastWinner = HashMap<Long, Long>()
    }

    private fun of(state: State) = Stores.of(state, "roulette") {
        val seed = state.seedOf("games").getAsJsonObject("b")?.getAsJsonObject("roulette")
        Store(RouletteConfig(
            limitNum = seed?.get("limitNum")?.asInt ?: 8, officialRebate = seed?.get("officialRebate")?.asFloat ?: 0.1f,
            ownerRebate = seed?.get("ownerRebate")?.asFloat ?: 0.05f,
        ))
    }

    internal fun config(state: State) = of(state).config

    private fun player(state: State, uid: Long, out: Boolean) = state.users[uid].let {
        mapOf("avatar" to it?.avatar.orEmpty(), "status" to if (out) 2 else 1, "weedOut" to out, "nickname" to it?.nickname.orEmpty(), "uid" to uid)
    }

    private fun finish(server: Server, r: RouletteRound) {
        val s = of(server.state)
        if (r.players.size < 2) {
            r.players.forEach { uid ->
                server.state.users[uid]?.let { it.coins += r.amount }
                server.push(uid, "SUPER_WINNER_REFUND_NOTIFY", mapOf("roomId" to r.roomId, "amount" to r.amount))
            }
            server.pushRoom(r.roomId, "SUPER_WINNER_CANCEL_NOTIFY", mapOf("seqId" to server.state.nextId(), "roomid" to r.roomId))
            s.rounds.remove(r.roomId)
            return
        }
        r.spinning = true
        spin(server, r)
    }

    /** Weeds one player out after each spin; the last one in wins. */
    private fun spin(server: Server, r: RouletteRound) {
        val s = of(server.state)
        server.later(s.config.spinMillis) {
            val left = r.players - r.out.toSet()
            if (left.size > 1) {
                val out = left.random()
                r.out.add(out)
                r.lastOut = out
                server.pushRoom(r.roomId, "SUPER_WINNER_RESULT_NOTIFY", mapOf("type" to 2, "uid" to out))
                return@later spin(server, r)
            }
            val winner = left.single()
            val pot = r.amount.toLong() * r.players.size
            val ownerPart = (pot * s.config.ownerRebate).toLong()
            val prize = pot - (pot * s.config.officialRebate).toLong() - ownerPart
            server.state.users[winner]?.let { it.coins += prize }
            server.state.users[r.roomId]?.let {
                it.coins += ownerPart
                server.push(it.uid, "SUPER_WINNER_ROOM_OWNER_NOTIFY", mapOf("seqId" to server.state.nextId(), "uid" to it.uid, "coins" to ownerPart))
            }
            server.pushRoom(r.roomId, "SUPER_WINNER_RESULT_NOTIFY",
                mapOf("type" to 1, "uid" to winner, "name" to server.state.users[winner]?.nickname.orEmpty(), "coins" to prize))
            s.lastWinner[r.roomId] = winner
            s.rounds.remove(r.roomId)
        }
    }

    internal fun register(routes: Routes, server: Server) {
        routes.post("solnoto/betting") {
            val me = me
            val roomId = needLong("roomid")
            val s = of(state)
            val coins = int("coins")?.takeIf { it > 0 } ?: throw ApiError(Codes.INVALID_PARAM, "bad coins")
            val r = s.rounds[roomId] ?: RouletteRound(roomId, coins, System.currentTimeMillis() + s.config.betMillis).also { r ->
                s.rounds[roomId] = r
                server.later(s.config.betMillis) { if (s.rounds[roomId] === r) finish(server, r) }
            }
            if (r.spinning) throw ApiError(NO_IN_BETTING_TIME, "not betting time")
            if (me.uid in r.players) throw ApiError(Codes.COMMON_OP_ERROR, "already in")
            if (r.players.size >= s.config.limitNum) throw ApiError(Codes.COMMON_OP_ERROR, "round full")
            if (me.coins < r.amount) {
                if (r.players.isEmpty()) s.rounds.remove(roomId)
                throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            }
            me.coins -= r.amount
            r.players.add(me.uid)
            server.pushRoom(roomId, "SUPER_WINNER_BET_NOTIFY",
                mapOf("uid" to me.uid, "coins" to r.amount, "avatar" to me.avatar, "nickname" to me.nickname, "isNew" to (r.players.size == 1)))
            null
        }
        routes.get("solnoto/getSolnoToInfo") {
            val s = of(state)
            val r = s.rounds[needLong("roomid")]
            val c = s.config
            val count = r?.players?.size ?: 0
            mapOf(
                "isShow" to true, "bonus" to (r?.let { it.amount.toLong() * count } ?: 0L), "winRate" to if (count == 0) 0 else 100 / count,
                "canBet" to (r == null || !r.spinning), "inProgress" to (r?.spinning == true),
                "leftSecond" to (r?.let { ((it.betEnd - System.currentTimeMillis()) / 1000).coerceAtLeast(0) } ?: 0),
                "playerCount" to count, "players" to r?.players?.map { player(state, it, it in r.out) }.orEmpty(),
                "currentWeedOutPlayer" to r?.lastOut?.let { player(state, it, true) },
                "config" to mapOf("limitNum" to c.limitNum, "officialRebate" to c.officialRebate, "ownerRebate" to c.ownerRebate),
            )
        }
        // The room's last winner.
        routes.get("solnoto/getLotteryResult") { of(state).lastWinner[needLong("roomid")]?.let { player(state, it, false) } }
    }
}
