/*
 * The API server stand-in's message area: the chat match (ChatMatchHttpService). A user starts a match for a partner
 * of one gender (matchFemale: female, else male); two waiting users who each are what the other asked for are
 * paired, and both get MATCH_RESULT_NOTIFY with the other's uid (and the same on their next result query). One alone
 * waits until paired or cancelled. Each start uses one of the day's chances (seed "message.match").
 */
package server.message

import java.time.LocalDate
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server

/** One user's match: the partner's uid once paired (0 while waiting); cancelled when the user gave up. */
class MatchRequest(val matchId: Long, val uid: Long, val wantGender: Int) {
    var matchedUid = 0L
    var cancelled = false
}

const val MATCH_RESULT_NOTIFY = "MATCH_RESULT_NOTIFY"
private const val FEMALE = 0
private const val MALE = 1
/** matchedPhase of a result: the pair was made by the server's queue. */
private const val PHASE_PAIRED = 1
private const val NO_CHANCE_TO_MATCH = 927
private const val NOT_IN_MATCHING_CANT_CANCEL = 3074

class ChatMatch(private val server: Server) {
    private var timeoutSeconds = 30L
    private var queryIntervalSeconds = 3L
    private var dailyChances = 10

    /** Every user's matches by (uid, matchId); the waiting ones form the queue, oldest first. */
    private val requests = LinkedHashMap<Pair<Long, Long>, MatchRequest>()
    /** Per user, the day and how many matches the user started on it. */
    private val used = HashMap<Long, Pair<LocalDate, Int>>()

    fun seed() {
        val m = server.state.seedOf("message").getAsJsonObject("match") ?: return
        m.get("timeoutSeconds")?.let { timeoutSeconds = it.asLong }
        m.get("queryIntervalSeconds")?.let { queryIntervalSeconds = it.asLong }
        m.get("dailyChances")?.let { dailyChances = it.asInt }
    }

    private fun usedToday(uid: Long): Int = used[uid]?.takeIf { it.first == LocalDate.now() }?.second ?: 0

    private fun result(r: MatchRequest) = mapOf("matchId" to r.matchId, "matchedUid" to r.matchedUid, "matchedPhase" to if (r.matchedUid != 0L) PHASE_PAIRED else 0)

    private fun Call.request(): MatchRequest =
        requests[me.uid to needLong("matchId")] ?: throw ApiError(Codes.NO_EXIST, "no such match")

    fun register(routes: Routes) {
        routes.get("im/chatMatch/config") {
            mapOf(
                "matchTimeutSeconds" to timeoutSeconds, "matchQueryInterval" to queryIntervalSeconds,
                "matchChance" to (dailyChances - usedToday(me.uid)).coerceAtLeast(0), "entranceVisible" to true,
            )
        }
        // Joins the queue (an earlier wait of the caller ends) and pairs with the first fitting user waiting.
        routes.post("im/chatMatch/start") {
            val uid = me.uid
            val count = usedToday(uid)
            if (count >= dailyChances) throw ApiError(NO_CHANCE_TO_MATCH, "no chance to match today")
            used[uid] = LocalDate.now() to count + 1
            requests.values.filter { it.uid == uid && it.matchedUid == 0L }.forEach { it.cancelled = true }
            val mine = MatchRequest(needLong("matchId"), uid, if (bool("matchFemale") == true) FEMALE else MALE)
            requests[uid to mine.matchId] = mine
            val other = requests.values.firstOrNull {
                it.uid != uid && it.matchedUid == 0L && !it.cancelled &&
                    state.users[it.uid]?.gender == mine.wantGender && me.gender == it.wantGender
            }
            if (other != null) {
                mine.matchedUid = other.uid
                other.matchedUid = uid
                server.push(uid, MATCH_RESULT_NOTIFY, result(mine))
                server.push(other.uid, MATCH_RESULT_NOTIFY, result(other))
            }
            null
        }
        // The match's state: 0 waiting, 1 paired, 2 cancelled.
        routes.post("im/chatMatch/state") {
            val r = request()
            mapOf("matchId" to r.matchId, "state" to when { r.matchedUid != 0L -> 1; r.cancelled -> 2; else -> 0 })
        }
        // The partner's uid, 0 while still waiting.
        routes.post("im/chatMatch/result") { result(request()) }
        // Leaves the queue; only a match still waiting can be cancelled.
        routes.post("im/chatMatch/cancel") {
            val r = request()
            if (r.matchedUid != 0L || r.cancelled) throw ApiError(NOT_IN_MATCHING_CANT_CANCEL, "not matching")
            r.cancelled = true
            null
        }
    }
}
