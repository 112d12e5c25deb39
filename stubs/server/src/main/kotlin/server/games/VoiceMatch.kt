/*
 * The API server stand-in's games area: the 1-to-1 voice matching. A user joins the queue under the match id the app
 * sends (startTime); the next user who joins is matched with the oldest waiting one into a new call room; the app
 * polls its match by that id and is pushed MATCH_RESULT_NOTIFY when paired; timeout and poll interval are in seconds. Free matches per day, then the paid price in coins.
 */
package server.games

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.message.MATCH_RESULT_NOTIFY
import java.time.LocalDate
import java.time.ZoneOffset

internal class VoiceWait(val uid: Long, val id: Long) {
    var opUid = 0L
    var roomId = 0L
}

object VoiceMatch {
    private const val NO_FREE_MATCH_TIMES = 929
    private const val MATCH_ORDER_COMPLETED = 928

    private class Store {
        /** The current match of each user, waiting or matched. */
        val matches = LinkedHashMap<Long, VoiceWait>()
        val used = HashMap<Long, Pair<LocalDate, Int>>()
    }

    private fun of(state: State) = Stores.of(state, "voiceMatch") { Store() }
    private fun seed(state: State) = state.seedOf("games").getAsJsonObject("b")?.getAsJsonObject("voiceMatch")
    private fun freeTimes(state: State) = seed(state)?.get("freeTimes")?.asInt ?: 3
    private fun price(state: State) = seed(state)?.get("coins")?.asInt ?: 100

    private fun left(state: State, uid: Long): Int {
        val today = LocalDate.now(ZoneOffset.UTC)
        return (freeTimes(state) - (of(state).used[uid]?.takeIf { it.first == today }?.second ?: 0)).coerceAtLeast(0)
    }

    /** Pairs two matches into one call room; both users get MATCH_RESULT_NOTIFY with their result. */
    private fun pair(server: Server, a: VoiceWait, b: VoiceWait) {
        val room = server.state.nextId()
        a.opUid = b.uid; a.roomId = room
        b.opUid = a.uid; b.roomId = room
        server.push(a.uid, MATCH_RESULT_NOTIFY, result(a))
        server.push(b.uid, MATCH_RESULT_NOTIFY, result(b))
    }

    private fun result(w: VoiceWait?) =
        mapOf("id" to (w?.id ?: 0L), "opUid" to (w?.opUid ?: 0L), "roomId" to (w?.roomId ?: 0L), "step" to if (w?.opUid == 0L || w == null) 0 else 1, "type" to 0)

    internal fun register(routes: Routes, server: Server) {
        routes.get("match/get_lorsafen_chance") {
            val s = seed(state)
            mapOf("remainTimes" to left(state, me.uid), "isShow" to true, "timeout" to (s?.get("timeout")?.asLong ?: 30L),
                "interval" to (s?.get("interval")?.asLong ?: 3L), "coins" to price(state))
        }
        routes.post("match/add_voice_matching") {
            val me = me
            val s = of(state)
            if (left(state, me.uid) > 0) {
                val today = LocalDate.now(ZoneOffset.UTC)
                s.used[me.uid] = today to ((s.used[me.uid]?.takeIf { it.first == today }?.second ?: 0) + 1)
            } else if (me.coins >= price(state)) me.coins -= price(state)
            else throw ApiError(NO_FREE_MATCH_TIMES, "no free matches left")
            val w = VoiceWait(me.uid, needLong("startTime"))
            s.matches[me.uid] = w
            s.matches.values.firstOrNull { it.uid != me.uid && it.opUid == 0L }?.let { pair(server, it, w) }
            null
        }
        // The caller's match by its id: opUid 0 while still waiting.
        routes.post("match/query_voice_matching") { result(of(state).matches[me.uid]?.takeIf { it.id == long("startTime") }) }
        routes.post("match/cancel_voice_matching") {
            val s = of(state)
            val w = s.matches[me.uid]?.takeIf { it.opUid == 0L } ?: throw ApiError(GameCodes.NOT_IN_MATCHING, "not matching")
            s.matches.remove(w.uid)
            null
        }
        // Takes a waiting user's match (the order id is that match's id) into a call room.
        routes.post("match/take_match_order") {
            val me = me
            val s = of(state)
            val w = s.matches.values.firstOrNull { it.id.toString() == need("orderId") && it.uid != me.uid }
                ?.takeIf { it.opUid == 0L } ?: throw ApiError(MATCH_ORDER_COMPLETED, "order taken")
            val mine = VoiceWait(me.uid, w.id).also { s.matches[me.uid] = it }
            pair(server, w, mine)
            mapOf("roomInfo" to mapOf("roomId" to w.roomId, "callId" to w.id), "uids" to listOf(w.uid), "rewardDuration" to 0, "maxRevenue" to 0, "currency" to 0)
        }
        routes.post("match/get_lorsafen_topics") {
            needLong("peerUid")
            val topics = seed(state)?.getAsJsonArray("topics")?.map { it.asString }.orEmpty()
            mapOf("commonTags" to emptyList<Any>(), "peerTags" to emptyList<Any>(), "topics" to topics)
        }
        // The body is the peer's uid alone.
        routes.post("match/show_userinfo") {
            val peer = body.trim().toLongOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
            if (peer !in state.users) throw ApiError(Codes.INVALID_UID, "no such user")
            userInfo(state, peer)
        }
    }
}
