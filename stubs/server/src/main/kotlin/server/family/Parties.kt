/*
 * The API server stand-in's party area: the square's party activities (create, update, close, subscribe, their
 * start notify to the subscribers) and a room owner's censor words.
 */
package server.family

import com.google.gson.JsonObject
import java.util.Timer
import kotlin.concurrent.schedule
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.profile.Profiles
import server.room.RoomArea

/** A party activity on the square: its creator, its PartyActivityConfigInfo and who subscribed. */
class Party(val id: Long, val creator: Long, var config: JsonObject) {
    val subscribers = LinkedHashSet<Long>()
    var startTask: java.util.TimerTask? = null
    /** Its start in ms (the app's activityStartupTime is in seconds). */
    val startup: Long get() = (config.get("activityStartupTime")?.asLong ?: 0L) * 1000
}

class Parties(private val state: State, private val server: Server) {
    private val seed = state.seedOf("family").getAsJsonObject("party") ?: JsonObject()
    val byId = LinkedHashMap<Long, Party>()
    /** A room owner's censor words and whether they also apply to private messages. */
    private val censor = HashMap<Long, Pair<MutableList<String>, Boolean>>()
    private val timer = Timer("parties", true)
    private val runMillis get() = (seed.get("runMinutes")?.asLong ?: 120) * 60_000

    /** PartyActivityStatus now: waiting (Published) until its start, then Running while the creator is in the own room. */
    private fun status(p: Party): Int {
        val now = System.currentTimeMillis()
        return when {
            now < p.startup -> PUBLISHED
            state.presence.roomOf(p.creator) == p.creator -> RUNNING
            else -> ROOM_OFFLINE
        }
    }

    private fun ended(p: Party) = System.currentTimeMillis() >= p.startup + runMillis
    private fun live() = byId.values.filterNot { ended(it) }

    /** The activity as PartyActivityStatusInfo, seen by [viewer]. */
    fun info(p: Party, viewer: Long?): Map<String, Any?> {
        val u = state.users[p.creator]
        // The party is held in the creator's own room (a room's id is its owner's uid).
        val room = p.creator.takeIf { RoomArea.rooms(state).ownedBy(it) != null }
        return mapOf(
            "activityId" to p.id, "activityStatus" to status(p), "configInfo" to p.config,
            "leftSeconds" to ((p.startup - System.currentTimeMillis()) / 1000).coerceAtLeast(0),
            "subscribed" to (viewer in p.subscribers), "numSubscribed" to p.subscribers.size,
            "roomOnline" to (room?.let { state.presence.members(it).size } ?: 0), "relatedRoomId" to (room ?: 0L),
            "activityCanUpdate" to (System.currentTimeMillis() < p.startup), "creatorUid" to p.creator, "creatorId" to p.creator,
            "creatorNickName" to (u?.nickname ?: ""), "creatorGender" to (u?.gender ?: 0), "creatorAvatarUrl" to Profiles.avatar(server, p.creator),
        )
    }

    /** PartyActivityListRes of [list] seen by [viewer]. */
    fun listRes(list: Collection<Party>, viewer: Long?): Map<String, Any?> {
        val infos = list.map { info(it, viewer) }
        fun where(f: (Map<String, Any?>) -> Boolean) = infos.filter(f)
        return mapOf(
            "auditingActivities" to emptyList<Any>(),
            "runningActivities" to where { it["activityStatus"] == RUNNING || it["activityStatus"] == ROOM_OFFLINE },
            "waitingActivities" to where { it["activityStatus"] == PUBLISHED },
            "subscribeActivities" to where { it["subscribed"] == true },
            "publishedActiviies" to where { it["creatorUid"] == viewer },
        )
    }

    /** At its start the activity's subscribers get SQUARE_ACTIVITY_STARTUP_NOTIFY. */
    private fun scheduleStart(p: Party) {
        p.startTask?.cancel()
        p.startTask = timer.schedule((p.startup - System.currentTimeMillis()).coerceAtLeast(0)) {
            synchronized(state) {
                if (byId[p.id] !== p) return@synchronized
                val u = state.users[p.creator]
                server.push(p.subscribers, "SQUARE_ACTIVITY_STARTUP_NOTIFY", mapOf(
                    "activityId" to p.id, "cover" to p.config.get("activityCover")?.asString.orEmpty(),
                    "topic" to p.config.get("topic")?.asString.orEmpty(), "creator" to p.creator, "creatorImg" to Profiles.avatar(server, p.creator),
                    "creatorDynamicUrl" to null, "creatorNick" to (u?.nickname ?: ""),
                ))
            }
        }
    }

    private fun mine(p: Party?, uid: Long): Party {
        p ?: throw ApiError(Codes.NO_EXIST, "no such activity")
        if (p.creator != uid) throw ApiError(Codes.NO_PERMISSION, "not your activity")
        return p
    }

    private fun config(o: JsonObject?): JsonObject {
        o ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
        if (o.get("topic")?.asString.isNullOrBlank()) throw ApiError(Codes.INVALID_PARAM, "missing topic")
        return o
    }

    fun register(routes: Routes) {
        routes.get("square_activity/get_config_info") {
            val types = (seed.getAsJsonArray("types") ?: com.google.gson.JsonArray()).map { it.asJsonObject }
            val chance = live().none { it.creator == me.uid }
            val typeInfos = types.map {
                mapOf("typeId" to it.get("typeId").asInt, "typeName" to it.get("typeName").asString, "officialRewardTopic" to "",
                    "officialRewardConditionDescription" to emptyList<String>(), "hasNewActivityChance" to chance)
            }
            mapOf("officialActivityCovers" to (1..(seed.get("covers")?.asInt ?: 3)).map { server.file("party_cover_$it.png") },
                "defaultActivityType" to typeInfos.firstOrNull(), "selectiveActivityType" to typeInfos, "hasNewActivityChance" to chance)
        }

        // One activity at a time per creator; it waits for its start on the square.
        routes.post("square_activity/create") {
            val cfg = config(obj("configInfo"))
            if (live().any { it.creator == me.uid }) throw ApiError(ACTIVITY_CREATE_TIME_REPEAT, "already has an activity")
            val p = Party(state.nextId(), me.uid, cfg)
            byId[p.id] = p
            scheduleStart(p)
            info(p, me.uid)
        }

        routes.post("square_activity/update") {
            val p = mine(byId[needLong("activityId")], me.uid)
            if (System.currentTimeMillis() >= p.startup) throw ApiError(Codes.NO_PERMISSION, "already started")
            p.config = config(obj("configInfo"))
            scheduleStart(p)
            info(p, me.uid)
        }

        routes.post("square_activity/close") {
            val p = mine(byId[needLong("activityId")], me.uid)
            p.startTask?.cancel()
            byId.remove(p.id)
            true
        }

        routes.post("square_activity/subscribe") {
            val p = byId[needLong("activityId")]?.takeUnless { ended(it) } ?: throw ApiError(Codes.NO_EXIST, "no such activity")
            if (bool("subscribe") == true) p.subscribers.add(me.uid) else p.subscribers.remove(me.uid)
            true
        }

        routes.get("square_activity/list") { listRes(live(), uid) }

        routes.get("square_activity/preview_list") {
            live().sortedBy { if (status(it) == PUBLISHED) 1 else 0 }.take(int("num") ?: 3).map { info(it, uid) }
        }

        routes.get("square_activity/view") {
            val p = byId[needLong("activityId")] ?: throw ApiError(Codes.NO_EXIST, "no such activity")
            mapOf("basicInfo" to info(p, uid), "listSubscribers" to p.subscribers.mapNotNull { state.users[it] }.map {
                mapOf("uid" to it.uid, "sid" to it.uid, "name" to it.nickname, "url" to Profiles.avatar(server, it.uid), "gender" to it.gender)
            })
        }

        // The current (or next) activity of a room's owner.
        routes.get("square_activity/view_room_activity") {
            val owner = needLong("roomOwner")
            val p = live().filter { it.creator == owner }.minByOrNull { it.startup } ?: throw ApiError(Codes.NO_EXIST, "no activity")
            info(p, uid)
        }

        routes.get("config/getCensorWords") {
            val (words, im) = censor[me.uid] ?: (mutableListOf<String>() to false)
            mapOf("censorwords" to words.map { mapOf("word" to it) }, "impactOnPrivateMessage" to im)
        }

        routes.post("config/updateCensorWords") {
            // The settings screen sends its whole list: it replaces the stored one.
            val words = params.getAsJsonArray("addCensorwords")?.map { it.asString.trim() }?.filter { it.isNotEmpty() }?.distinct().orEmpty()
            censor[me.uid] = words.toMutableList() to (bool("impactOnPrivateMessage") ?: false)
            true
        }
    }

    companion object {
        // PartyActivityStatus values.
        const val PUBLISHED = 3
        const val RUNNING = 4
        const val ROOM_OFFLINE = 5
        const val ACTIVITY_CREATE_TIME_REPEAT = 960
    }
}
