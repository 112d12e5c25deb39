/*
 * The API server stand-in's web area, its rewards and events: the daily sign-in chest (claimed once a day, the reward
 * added to the balance), a room's CP activity that its owner starts and stops, and the CP board counted from the
 * couples' intimacy.
 */
package server.web

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.family.FamilyArea
import server.profile.Profiles

class Events(private val server: Server) {
    private val state = server.state
    private val seed get() = state.seedOf("web")
    private val zone = ZoneId.systemDefault()
    /** The day each user last opened each sign-in chest. */
    private val signedIn = HashMap<Pair<Long, Long>, LocalDate>()
    /** A room's CP activity: its id and when its owner started it (0: waiting). */
    private val cpActivity = HashMap<Long, Pair<Long, Long>>()

    private fun chest(code: String): JsonObject =
        seed.getAsJsonObject("signIn")?.getAsJsonObject(code) ?: throw ApiError(Codes.NO_EXIST, "no such activity")

    private fun chestById(id: Long): JsonObject =
        seed.getAsJsonObject("signIn")?.entrySet()?.map { it.value.asJsonObject }?.firstOrNull { it.get("activityId").asLong == id }
            ?: throw ApiError(Codes.NO_EXIST, "no such activity")

    private fun rewards(chest: JsonObject): List<JsonObject> =
        (chest.getAsJsonArray("rewards") ?: JsonArray()).map { WebArea.of(server).configs.resolve(it).asJsonObject }

    private fun tomorrow() = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()

    fun register(routes: Routes) {
        routes.get("activity/getSignInActivityInfo") {
            val chest = chest(need("activityCode"))
            val id = chest.get("activityId").asLong
            val can = signedIn[me.uid to id] != LocalDate.now(zone)
            mapOf("activityId" to id, "canSignIn" to can, "signRewardList" to rewards(chest),
                "nextSignInSeconds" to if (can) 0L else (tomorrow() - System.currentTimeMillis()) / 1000)
        }

        // Opens the chest: once a day; its coins (type 0) and diamonds (type 6) go to the balance.
        routes.get("activity/signInActivity") {
            val me = me
            val id = needLong("activityId")
            val chest = chestById(id)
            if (signedIn[me.uid to id] == LocalDate.now(zone)) throw ApiError(OP_COUNT_LIMIT, "already signed in today")
            signedIn[me.uid to id] = LocalDate.now(zone)
            val list = rewards(chest)
            list.forEach {
                val n = it.get("rewardNum")?.asLong ?: 0L
                when (it.get("rewardResourceType")?.asInt) {
                    COIN -> me.coins += n
                    DIAMOND -> me.diamonds += n
                }
            }
            val next = tomorrow()
            mapOf("signRewardList" to list, "nextSignInTime" to next, "nextSignInSeconds" to (next - System.currentTimeMillis()) / 1000)
        }

        // The owner starts the room's CP activity when a couple is in the room.
        routes.post("activity/cp/start") {
            val roomId = needLong("roomId")
            val id = needLong("activityId")
            if (roomId != me.uid) throw ApiError(Codes.NO_PERMISSION, "not the room's owner")
            if (cpActivityIds().none { it == id }) throw ApiError(ACTIVITY_NOT_START, "no such activity")
            val present = state.presence.members(roomId)
            val couples = FamilyArea.of(server).couples
            if (present.none { uid -> couples.coupleOf(uid)?.let { it.other(uid) in present } == true }) {
                throw ApiError(ACTIVITY_CANNOT_START_AS_NO_CP_GROUP, "no couple in the room")
            }
            cpActivity[roomId] = id to System.currentTimeMillis()
            null
        }

        routes.post("activity/cp/stop") {
            val roomId = needLong("roomId")
            if (roomId != me.uid) throw ApiError(Codes.NO_PERMISSION, "not the room's owner")
            val (id, _) = cpActivity[roomId] ?: throw ApiError(ACTIVITY_NOT_START, "not started")
            cpActivity[roomId] = id to 0L
            null
        }

        routes.get("activity/cp/info") {
            val roomId = needLong("roomId")
            val (id, start) = cpActivity[roomId] ?: ((cpActivityIds().firstOrNull() ?: throw ApiError(Codes.NO_EXIST, "no activity")) to 0L)
            mapOf("id" to id, "status" to if (start > 0) 1 else 0, "startTime" to start, "startRule" to HOST_CONTROL)
        }

        // My couple's place among all couples by intimacy, with the partner's avatar.
        routes.get("activity/getCpActivityRanking") {
            val couples = FamilyArea.of(server).couples
            val mine = couples.coupleOf(me.uid) ?: throw ApiError(NO_RANKING, "no couple")
            val board = couples.relations.filter { it.confirmed && it.type == 1 }.sortedByDescending { it.intimacy }
            val partner = mine.other(me.uid)
            mapOf("rank" to board.indexOf(mine) + 1, "avatarUrl" to Profiles.avatar(server, partner))
        }
    }

    /** The CP activities that the room config offers (GLOBAL_ROOM_CP_ACTIVITY, 19). */
    private fun cpActivityIds(): List<Long> =
        seed.getAsJsonObject("roomConfigs")?.getAsJsonArray("19")?.map { it.asJsonObject.get("id").asLong }.orEmpty()

    companion object {
        const val COIN = 0
        const val DIAMOND = 6
        const val HOST_CONTROL = 1
        // The app's ServerCode values for these refusals.
        const val OP_COUNT_LIMIT = 565
        const val ACTIVITY_NOT_START = 3036
        const val ACTIVITY_CANNOT_START_AS_NO_CP_GROUP = 3037
        const val NO_RANKING = 3047
    }
}
