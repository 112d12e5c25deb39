/*
 * The API server stand-in's family area: families (create, update, join freely or by the owner's review, leave,
 * remove), the members' contribution scores and the daily, month and season boards counted from them.
 */
package server.family

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.profile.Profiles
import server.room.RoomArea
import server.room.RoomWire
import server.web.served

/** A family: its owner, look, join rule and members (owner included). */
class Family(val id: Long, val owner: Long, var name: String, var cover: String, var announcement: String, val tag: String) {
    var joinMode = FREE_JOIN
    var levelLimit = 0
    val members = LinkedHashSet<Long>()

    companion object {
        const val FREE_JOIN = 0
        const val OWNER_REVIEW = 1
    }
}

/** An application to join a family (FamilyApplyRecord); status is a FamilyApplyStatus value. */
class Apply(val id: Int, val familyId: Long, val uid: Long, var status: Int = TO_HANDLE) {
    companion object {
        const val TO_HANDLE = 0
        const val PASSED = 1
        const val REJECTED = 2
        const val INVALID = 3
    }
}

/** One contribution: what a member earned for a family on a day, of a FamilySeasonScoreType. */
class Score(val familyId: Long, val uid: Long, val day: LocalDate, val type: Int, val points: Long)

class Families(private val state: State, private val server: Server) {
    private val seed = state.seedOf("family").getAsJsonObject("family") ?: JsonObject()
    val byId = LinkedHashMap<Long, Family>()
    val applies = ArrayList<Apply>()
    val scores = ArrayList<Score>()
    private var nextApplyId = 1
    private val zone = ZoneId.systemDefault()

    private fun num(name: String, default: Long) = seed.get(name)?.asLong ?: default
    private val createCost get() = num("createCost", 0)
    private val maxMembers get() = num("maxMembers", 50).toInt()
    private val seasonStart: LocalDate get() = LocalDate.parse(seed.get("seasonStart")?.asString ?: "2026-01-01")
    private val seasonDays get() = num("seasonDays", 90)

    fun ofUser(uid: Long): Family? = byId.values.firstOrNull { uid in it.members }

    /** Adds what [uid] earned (a gift sent or received, an activity...) to the family the user is in now; a family that
     *  so takes the first place of the day's board is announced in every room (GLOBAL_ROOM_BROADCAST of FAMILY_TOP_ROOM). */
    fun addScore(uid: Long, type: Int, points: Long, day: LocalDate = LocalDate.now(zone)) {
        val family = ofUser(uid) ?: return
        val top = { byId.values.map { it to score(it.id) { s -> s.day == day } }.filter { it.second > 0 }
            .maxWithOrNull(compareBy({ it.second }, { it.first.members.size }))?.first?.id }
        val before = top()
        scores.add(Score(family.id, uid, day, type, points))
        if (top() == family.id && before != family.id) announceTop(family, day)
    }

    /** The TopFamilyRoomNotify of [f]: its owner, and its members who sent and received the most in gifts on [day]. */
    private fun announceTop(f: Family, day: LocalDate) {
        val best = { type: Int -> f.members.map { m -> m to score(f.id) { it.uid == m && it.type == type && it.day == day } }
            .filter { it.second > 0 }.maxByOrNull { it.second }?.first ?: 0L }
        val (gifter, receiver) = best(SEND_GIFT) to best(RECEIVE_GIFT)
        val notify = mapOf("familyId" to f.id, "name" to f.name, "coverUrl" to f.cover, "parentUid" to f.owner, "parentAvatar" to avatar(f.owner),
            "bestGifterUid" to gifter, "bestGifterAvatar" to avatar(gifter), "bestReceiverUid" to receiver, "bestReceiverAvatar" to avatar(receiver))
        server.push(state.users.keys.filter { state.presence.roomOf(it) != null }, "GLOBAL_ROOM_BROADCAST",
            mapOf("seqid" to state.nextId(), "broadcastUri" to "FAMILY_TOP_ROOM", "familyTopRoomNotify" to notify))
    }

    /** The season that [day] falls in (1 = the first from the seed's start). */
    fun seasonOf(day: LocalDate): Int = (java.time.temporal.ChronoUnit.DAYS.between(seasonStart, day) / seasonDays).toInt() + 1
    private fun seasonStartDay(season: Int): LocalDate = seasonStart.plusDays((season - 1) * seasonDays)
    private fun millis(day: LocalDate) = day.atStartOfDay(zone).toInstant().toEpochMilli()

    private fun score(familyId: Long, match: (Score) -> Boolean): Long =
        scores.filter { it.familyId == familyId && match(it) }.sumOf { it.points }

    private fun need(id: Long): Family = byId[id] ?: throw ApiError(Codes.NO_EXIST, "no such family")

    /** The family as FamilyInfo, seen by [viewer]. */
    fun info(f: Family, viewer: Long?) = mapOf(
        "familyId" to f.id, "name" to f.name, "coverUrl" to f.cover, "announcement" to f.announcement,
        "memberCount" to f.members.size, "maxMembers" to maxMembers, "medals" to medals(f), "tags" to tags(f),
        "isOwner" to (viewer == f.owner), "isMember" to (viewer in f.members),
        "joinMode" to f.joinMode, "joinLevelLimit" to f.levelLimit,
    )

    private fun rankInfo(f: Family, rank: Int, score: Long) = mapOf(
        "id" to f.id, "rank" to rank, "name" to f.name, "coverUrl" to f.cover, "memberNum" to f.members.size,
        "score" to score, "tags" to tags(f),
    )

    /** The family's place (top 3, with a score) on each board of a period that is over: month -> rank, season -> rank. */
    private fun places(f: Family, periodOf: (LocalDate) -> Any, now: Any): Map<Any, Int> =
        scores.map { periodOf(it.day) }.distinct().filter { it != now }.mapNotNull { period ->
            val top = byId.values.map { it to score(it.id) { s -> periodOf(s.day) == period } }.filter { it.second > 0 }
                .sortedByDescending { it.second }.take(3)
            top.indexOfFirst { it.first === f }.takeIf { it >= 0 }?.let { period to it + 1 }
        }.toMap()

    private fun monthPlaces(f: Family) = places(f, { it.toString().take(7) }, LocalDate.now(zone).toString().take(7))
    private fun seasonPlaces(f: Family) = places(f, { seasonOf(it) }, seasonOf(LocalDate.now(zone)))

    /** FamilyTags: the months and seasons it ranked in. */
    private fun tags(f: Family) = monthPlaces(f).map { (m, r) -> mapOf("url" to server.file("family_tag_$r.png"), "ranking" to r, "seasonId" to 0, "month" to m) } +
        seasonPlaces(f).map { (sn, r) -> mapOf("url" to server.file("family_tag_$r.png"), "ranking" to r, "seasonId" to sn, "month" to "") }

    /** FamilyMedals: the seasons it ranked in. */
    private fun medals(f: Family) = seasonPlaces(f).map { (sn, r) -> mapOf("url" to server.file("family_medal_$r.png"), "seasonId" to sn, "ranking" to r, "dynamicUrl" to "") }

    /** A board: the families by their score in the period [match] picks, best first (ties: more members). */
    private fun board(me: Long, top: Int?, season: Int, match: (Score) -> Boolean): Map<String, Any?> {
        val ranked = byId.values.map { it to score(it.id, match) }
            .sortedWith(compareByDescending<Pair<Family, Long>> { it.second }.thenByDescending { it.first.members.size })
        val rows = ranked.mapIndexed { i, (f, s) -> rankInfo(f, i + 1, s) }
        val mine = ofUser(me)?.let { f -> rows.firstOrNull { it["id"] == f.id } }
        return mapOf("rankList" to rows.take(top ?: rows.size), "myFamilyRank" to mine, "season" to season)
    }

    /** The seed's rewards of a month or season, their images served by this server. */
    private fun rewards(key: String) = server.served(seed.getAsJsonArray(key) ?: com.google.gson.JsonArray())

    fun register(routes: Routes) {
        routes.get("family/getFamilyRule") { mapOf("coins" to createCost, "levelRequirement" to num("levelRequirement", 0)) }

        routes.post("family/createFamily") {
            val me = me
            val name = need("name").trim()
            if (name.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "empty name")
            if (ofUser(me.uid) != null) throw ApiError(FAMILY_ALREADY_HAD, "already in a family")
            if (byId.values.any { it.name.equals(name, ignoreCase = true) }) throw ApiError(FAMILY_DUPLICATE_NAME, "name taken")
            if (level(me.uid) < num("levelRequirement", 0)) throw ApiError(FAMILY_LEVEL_LIMIT, "level too low")
            if (me.coins < createCost) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            me.coins -= createCost
            val f = Family(state.nextId(), me.uid, name, server.objectUrl(str("coverUrl").orEmpty()), str("announcement").orEmpty(), str("tag").orEmpty())
            int("joinMode")?.let { f.joinMode = it }
            int("requirementLevel")?.let { f.levelLimit = it }
            f.members.add(me.uid)
            byId[f.id] = f
            info(f, me.uid)
        }

        routes.post("family/updateFamily") {
            val f = ofUser(me.uid) ?: throw ApiError(Codes.NO_EXIST, "no family")
            if (f.owner != me.uid) throw ApiError(Codes.NO_PERMISSION, "not the owner")
            str("name")?.trim()?.takeIf { it.isNotEmpty() && it != f.name }?.let { name ->
                if (byId.values.any { it.name.equals(name, ignoreCase = true) }) throw ApiError(FAMILY_DUPLICATE_NAME, "name taken")
                f.name = name
            }
            str("coverUrl")?.let { f.cover = server.objectUrl(it) }
            str("announcement")?.let { f.announcement = it }
            int("joinMode")?.let { f.joinMode = it }
            int("requirementLevel")?.let { f.levelLimit = it }
            info(f, me.uid)
        }

        // A user's family (toUid), or a family by id (familyId).
        routes.get("family/getUserFamilyInfo") {
            val f = long("toUid")?.let { ofUser(it) ?: throw ApiError(Codes.NO_EXIST, "no family") } ?: need(needLong("familyId"))
            info(f, uid)
        }

        routes.post("family/joinLeaveFamily") { joinLeave(this) }

        routes.post("family/removeMember/{memberUid}") {
            val f = ofUser(me.uid) ?: throw ApiError(Codes.NO_EXIST, "no family")
            val member = needLong("memberUid")
            if (f.owner != me.uid || member == me.uid) throw ApiError(Codes.NO_PERMISSION, "not allowed")
            if (!f.members.remove(member)) throw ApiError(Codes.INVALID_UID, "not a member")
            true
        }

        routes.get("family/getApplyJoinFamilyNum") { ownApplies(this).count { it.status == Apply.TO_HANDLE } }

        routes.get("family/getApplyJoinFamilyRecords") {
            val page = (int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (int("pageSize") ?: 20).coerceAtLeast(1)
            val list = ownApplies(this).reversed().drop((page - 1) * size).take(size)
            mapOf("records" to list.map { mapOf("id" to it.id, "uid" to it.uid, "status" to it.status) })
        }

        routes.post("family/adminReview") {
            val apply = applies.firstOrNull { it.id == int("requestId") } ?: throw ApiError(Codes.NO_EXIST, "no such request")
            val f = need(apply.familyId)
            if (f.owner != me.uid) throw ApiError(Codes.NO_PERMISSION, "not the owner")
            if (apply.status != Apply.TO_HANDLE) throw ApiError(Codes.COMMON_OP_ERROR, "already handled")
            when (int("op")) {
                AGREE -> {
                    if (ofUser(apply.uid) != null) { apply.status = Apply.INVALID; throw ApiError(FAMILY_ALREADY_HAD, "already in a family") }
                    if (f.members.size >= maxMembers) throw ApiError(FAMILY_MEMBER_OVER_LIMIT, "family full")
                    f.members.add(apply.uid)
                    apply.status = Apply.PASSED
                    // The applicant's other open applications lapse.
                    applies.filter { it.uid == apply.uid && it.status == Apply.TO_HANDLE }.forEach { it.status = Apply.INVALID }
                }
                REJECT -> apply.status = Apply.REJECTED
                else -> throw ApiError(Codes.INVALID_PARAM, "unknown op")
            }
            true
        }

        // My family's members by their season contribution.
        routes.get("family/getFamilyMembers") {
            val f = ofUser(me.uid) ?: throw ApiError(Codes.NO_EXIST, "no family")
            val season = seasonOf(LocalDate.now(zone))
            f.members.map { it to score(f.id) { s -> s.uid == it && seasonOf(s.day) == season } }
                .sortedByDescending { it.second }
                .mapIndexed { i, (uid, s) ->
                    val u = state.users[uid]
                    mapOf("uid" to uid, "rank" to i + 1, "name" to (u?.nickname ?: ""), "avatarUrl" to avatar(uid), "score" to s)
                }
        }

        // The season's star of each score type: the member with the most of it (uid 0: nobody yet).
        routes.get("family/getFamilyStar") {
            val f = need(needLong("familyId"))
            val season = seasonOf(LocalDate.now(zone))
            (1..4).map { type ->
                val best = f.members.map { it to score(f.id) { s -> s.uid == it && s.type == type && seasonOf(s.day) == season } }
                    .filter { it.second > 0 }.maxByOrNull { it.second }?.first ?: 0L
                mapOf("uid" to best, "nickname" to (state.users[best]?.nickname ?: ""), "avatarUrl" to if (best == 0L) "" else avatar(best), "scoreType" to type)
            }
        }

        // My contribution per day of this season, newest first.
        routes.get("family/getUserFamilyDailyPoints") {
            val season = seasonOf(LocalDate.now(zone))
            scores.filter { it.uid == me.uid && seasonOf(it.day) == season }.groupBy { it.day }.toSortedMap(reverseOrder())
                .map { (day, list) -> mapOf("date" to day.toString(), "scoreMap" to list.groupBy { it.type }.mapValues { e -> e.value.sumOf { it.points } }) }
        }

        // The daily, month and season boards (FamilyRankType 1, 2, 3).
        routes.post("family/getSeasonRankBoard") {
            val date = str("date").orEmpty()
            val top = int("topNum")?.takeIf { it > 0 }
            when (int("rankType")) {
                DAILY -> {
                    val day = runCatching { LocalDate.parse(date) }.getOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "bad date")
                    board(me.uid, top, 0) { it.day == day }
                }
                MONTH -> board(me.uid, top, 0) { it.day.toString().startsWith("$date-") }
                SEASON -> {
                    val season = int("season")?.takeIf { it > 0 } ?: seasonOf(LocalDate.now(zone))
                    board(me.uid, top, season) { seasonOf(it.day) == season }
                }
                else -> throw ApiError(Codes.INVALID_PARAM, "unknown rankType")
            }
        }

        routes.get("family/getSeasonConfig") {
            val season = seasonOf(LocalDate.now(zone))
            val start = seasonStartDay(season)
            mapOf("startTime" to millis(start), "endTime" to millis(start.plusDays(seasonDays)) - 1, "seasons" to rewards("seasonRewards"))
        }

        routes.get("family/getMonthConfig") {
            val start = LocalDate.now(zone).withDayOfMonth(1)
            mapOf("startTime" to millis(start), "endTime" to millis(start.plusMonths(1)) - 1, "rewards" to rewards("monthRewards"))
        }

        // The rooms that the family's members own (a room's id is its owner's uid), the fullest first.
        routes.get("family/getFamilyRoom") {
            val f = need(needLong("familyId"))
            val rooms = RoomArea.rooms(state)
            mapOf("roomInfos" to f.members.mapNotNull { rooms.ownedBy(it) }.sortedByDescending { state.presence.members(it.id).size }
                .map { RoomWire.roomInfo(server, it) })
        }
    }

    /** The user's level, as the profile area counts it. */
    private fun level(uid: Long) = Profiles.of(state).level(uid)

    private fun avatar(uid: Long) = Profiles.avatar(server, uid)

    /** The applications to the caller's family; only its owner may read them. */
    private fun ownApplies(call: Call): List<Apply> {
        val f = ofUser(call.me.uid)?.takeIf { it.owner == call.me.uid } ?: throw ApiError(Codes.NO_PERMISSION, "not a family owner")
        return applies.filter { it.familyId == f.id }
    }

    /** Join (1): at once, or an application when the owner reviews (data null); leave (2): members but not the owner. */
    private fun joinLeave(call: Call): Any? {
        val me = call.me
        val f = need(call.needLong("familyId"))
        return when (call.int("type")) {
            JOIN -> {
                if (ofUser(me.uid) != null) throw ApiError(FAMILY_ALREADY_HAD, "already in a family")
                if (f.members.size >= maxMembers) throw ApiError(FAMILY_MEMBER_OVER_LIMIT, "family full")
                if (level(me.uid) < f.levelLimit) throw ApiError(FAMILY_LEVEL_LIMIT, "level too low")
                if (f.joinMode == Family.OWNER_REVIEW) {
                    if (applies.none { it.familyId == f.id && it.uid == me.uid && it.status == Apply.TO_HANDLE }) {
                        applies.add(Apply(nextApplyId++, f.id, me.uid))
                    }
                    null
                } else {
                    f.members.add(me.uid)
                    info(f, me.uid)
                }
            }
            LEAVE -> {
                if (me.uid !in f.members) throw ApiError(Codes.NO_PERMISSION, "not a member")
                if (me.uid == f.owner) throw ApiError(Codes.NO_PERMISSION, "the owner cannot leave")
                f.members.remove(me.uid)
                info(f, me.uid)
            }
            else -> throw ApiError(Codes.INVALID_PARAM, "unknown type")
        }
    }

    companion object {
        // The app's FamilySeasonScoreType values.
        const val SEND_GIFT = 1
        const val RECEIVE_GIFT = 2
        // The app's ServerCode values for family refusals.
        const val FAMILY_ALREADY_HAD = 721
        const val FAMILY_MEMBER_OVER_LIMIT = 722
        const val FAMILY_DUPLICATE_NAME = 723
        const val FAMILY_LEVEL_LIMIT = 724
        const val JOIN = 1
        const val LEAVE = 2
        const val AGREE = 1
        const val REJECT = 2
        const val DAILY = 1
        const val MONTH = 2
        const val SEASON = 3
    }
}
