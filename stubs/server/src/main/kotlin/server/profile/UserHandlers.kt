/*
 * The API server stand-in's profile area: a user's profile read and edit (visits recorded), user lookups and
 * search, online/in-room status, common configs and labels, reports, sign-in and the small user calls.
 */
package server.profile

import com.google.gson.JsonObject
import java.time.LocalDate
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.User
import server.gift.Store
import server.room.RoomArea

/** The values of a list parameter: a repeated query name, a JSON array, or one value (or a comma-separated text). */
fun Call.strings(name: String): List<String> {
    val e = params.get(name) ?: return emptyList()
    if (e.isJsonArray) return e.asJsonArray.map { it.asString }
    if (e.isJsonNull) return emptyList()
    return e.asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}

fun Call.longs(name: String): List<Long> = strings(name).mapNotNull { it.toLongOrNull() }

/** The user with that uid, or INVALID_UID. */
fun Call.userOf(uid: Long): User = state.users[uid] ?: throw ApiError(Codes.INVALID_UID, "no user $uid")

object UserHandlers {
    private const val SCENE_PROFILE_PAGE = "profile_page"
    /** The app's ServerCode.NOT_REGISTER, which the id lookup and the report show as "the id does not exist". */
    private const val NOT_REGISTER = 503

    fun register(routes: Routes, server: Server) {
        val info = { u: User -> Profiles.userInfo(server, u) }

        // A profile read. Another user's read is a visit: the built app sends no scene here (its cache drops it),
        // so a read without a scene counts, as does the profile page's scene; other scenes do not.
        routes.get("user/getUserInfoByUid/{uid}") {
            val user = userOf(needLong("uid"))
            val viewer = uid
            if ((str("scene") ?: SCENE_PROFILE_PAGE) == SCENE_PROFILE_PAGE && viewer != null && viewer != user.uid) {
                Profiles.of(state).of(user.uid).visitors.run { remove(viewer); put(viewer, System.currentTimeMillis()) }
            }
            info(user)
        }
        // The user holding that special id or letter id (the store's), else the user of that uid; an unknown one is the
        // app's "no such id".
        val byId = { id: String ->
            val s = Store.of(server)
            (id.toLongOrNull()?.let { s.holderOf(s.goodIds, it) } ?: s.holderOf(s.strGoodIds, id) ?: id.toLongOrNull())?.let { server.state.users[it] }
        }
        routes.get("user/getUserInfoByGoodOrShortId/{id}") {
            info(byId(need("id")) ?: throw ApiError(NOT_REGISTER, "no such id"))
        }
        routes.get("user/getUserInfoListByUid") {
            longs("ids").mapNotNull { state.users[it] }.map { mapOf("uid" to it.uid, "userInfo" to info(it)) }
        }
        routes.get("user/getUserInfoListByShortId") {
            strings("ids").mapNotNull { byId(it) }.map { mapOf("uid" to it.uid, "userInfo" to info(it)) }
        }
        routes.post("user/updateUserInfo") { updateUserInfo(this) }

        // Search by id: the users with that id, and the room area's rooms with that id.
        routes.get("user/getRoomUserInfo") {
            strings("ids").flatMap { id ->
                val user = byId(id)?.let { mapOf("uid" to it.uid, "userInfo" to info(it), "roomInfo" to null) }
                val room = id.toLongOrNull()?.let { RoomArea.rooms(state)[it] }?.let {
                    mapOf("uid" to it.owner, "userInfo" to null, "roomInfo" to mapOf("roomId" to it.id, "name" to it.name, "picUrl" to it.cover))
                }
                listOfNotNull(user, room)
            }
        }
        routes.get("user/getOnlineStatus") { longs("uids").filter { server.isOnline(it) }.toSet() }
        routes.get("room/userinroom") {
            mapOf("seqId" to (long("seqId") ?: 0L), "uid2Room" to longs("uids").mapNotNull { u -> state.presence.roomOf(u)?.let { u to it } }.toMap())
        }

        // Common configs: per user, id -> value.
        routes.get("config/getUserCommonConfig") {
            val cfg = Profiles.of(state).configsOf(long("uid") ?: me.uid)
            val ids = longs("configs").map { it.toInt() }
            mapOf("configs" to cfg.filterKeys { ids.isEmpty() || it in ids }, "ts" to System.currentTimeMillis())
        }
        routes.post("config/updateCommonConfig") {
            val cfg = Profiles.of(state).of(me.uid).configs
            cfg[int("configId") ?: throw ApiError(Codes.INVALID_PARAM, "missing configId")] = need("configValue")
            mapOf("configs" to cfg, "ts" to System.currentTimeMillis())
        }
        routes.post("config/getBatchUserCommonConfig") {
            val types = longs("configTypes").map { it.toInt() }
            val map = longs("uids").associateWith { u ->
                Profiles.of(state).configsOf(u).filterKeys { types.isEmpty() || it in types }
                    .map { (k, v) -> mapOf("configType" to k, "configValue" to v, "configExpireTime" to 0) }
            }
            mapOf("userCommonConfig" to map, "seqid" to (long("seqid") ?: 0L), "ts" to System.currentTimeMillis())
        }

        // Interest labels: the seed's tag classes, with the target user's choice.
        routes.get("config/getUserLabelConfig") { mapOf("list" to tagClasses(server, long("targetUid") ?: me.uid)) }
        routes.post("config/setUserLabel") {
            val p = Profiles.of(state).of(me.uid)
            val tags = obj("tags") ?: throw ApiError(Codes.INVALID_PARAM, "missing tags")
            val known = tagClassSeed(server).associate { it.get("id").asLong to it.getAsJsonArray("tags").map { t -> t.asJsonObject.get("id").asLong } }
            val chosen = tags.entrySet().associate { (k, v) ->
                val cls = k.toLongOrNull()?.takeIf { it in known } ?: throw ApiError(Codes.INVALID_PARAM, "no tag class $k")
                val ids = v.asJsonArray.map { it.asLong }
                if (!known.getValue(cls).containsAll(ids)) throw ApiError(Codes.INVALID_PARAM, "no such tag")
                cls to ids
            }
            p.tags.clear()
            p.tags.putAll(chosen)
            mapOf("list" to tagClasses(server, me.uid))
        }

        routes.post("user/reportUser") {
            val target = needLong("reportedUid")
            if (target == me.uid) throw ApiError(Codes.INVALID_PARAM, "cannot report yourself")
            state.users[target] ?: throw ApiError(NOT_REGISTER, "no such id")
            Profiles.of(state).reports += Report(me.uid, target, int("reportType") ?: 0, str("reason").orEmpty(), params)
            true
        }
        routes.post("user/reportPhoneModel") { Profiles.of(state).of(me.uid).phoneModel = need("phoneModel"); null }
        routes.post("config/reportUserLog") { server.log("user log of ${me.uid}: ${params.toString().take(200)}"); null }

        // Lady privilege: a female user from the seed's level.
        routes.get("user/checkLadyPrivilege") {
            val from = state.seedOf("profile").get("ladyPrivilegeLevel")?.asInt ?: 1
            mapOf("hasLadyPrivilege" to (me.gender == 0 && Profiles.of(state).level(me.uid) >= from))
        }
        routes.get("config/getUserRegionParams") { state.seedOf("profile").getAsJsonObject("regionParams") ?: JsonObject() }
        // The countries whose config is newer than the version the app holds.
        routes.post("config/getCountryConfig") {
            val held = params.getAsJsonArray("configVersion")?.associate { it.asJsonObject.get("resourceId").asInt to it.asJsonObject.get("version").asInt }.orEmpty()
            val countries = state.seedOf("profile").getAsJsonArray("countries")?.map { it.asJsonObject } ?: emptyList()
            mapOf("updateConfigDetais" to countries.filter { it.get("version").asInt > (held[it.get("resourceId").asInt] ?: 0) }.map {
                val id = it.get("resourceId").asInt
                mapOf("iconUrl" to server.file("flag_$id.png"), "name" to it.get("name").asString, "resourceId" to id,
                    "version" to it.get("version").asInt, "status" to 1, "hot" to 0)
            })
        }

        // Daily sign-in: a cycle of the seed's days of coins, once a day; a missed day starts the cycle again.
        routes.get("user/getDailySignInRewards") {
            val coins = signInCoins(this)
            val (done, today) = signInCycle(this)
            mapOf("isOpen" to coins.isNotEmpty(), "todayIsSignIn" to today, "rewardList" to coins.mapIndexed { i, n ->
                mapOf("status" to if (i < done) 1 else 0, "url" to server.file("coins.png"), "rewardDesc" to "$n")
            })
        }
        routes.post("user/signIn") {
            val coins = signInCoins(this)
            val (done, today) = signInCycle(this)
            if (coins.isEmpty()) throw ApiError(Codes.COMMON_OP_ERROR, "sign-in closed")
            if (today) throw ApiError(Codes.COMMON_OP_ERROR, "signed in today")
            Profiles.of(state).of(me.uid).signInDays += Profiles.today()
            me.coins += coins[done]
            true
        }
        routes.post("activity/userRecommendGuild") {
            Profiles.of(state).guildRecommendations += me.uid to params
            null
        }
    }

    private fun signInCoins(c: Call): List<Long> = c.state.seedOf("profile").getAsJsonArray("signInCoins")?.map { it.asLong } ?: emptyList()

    /** How many days of the current cycle are signed, and whether today is one of them. */
    private fun signInCycle(c: Call): Pair<Int, Boolean> {
        val days = Profiles.of(c.state).of(c.me.uid).signInDays
        val today = LocalDate.parse(Profiles.today())
        val signedToday = today.toString() in days
        var d = if (signedToday) today else today.minusDays(1)
        var streak = 0
        while (d.toString() in days) { streak++; d = d.minusDays(1) }
        val size = signInCoins(c).size.coerceAtLeast(1)
        val done = if (streak == 0) 0 else if (signedToday) (streak - 1) % size + 1 else streak % size
        return done to signedToday
    }

    /**
     * Saves the editable fields of the UserInfo body (the app sends its whole copy) and answers the saved user; it
     * also serves the registration steps (gender, birthday) of a new user.
     */
    private fun updateUserInfo(c: Call): Any {
        val me = c.me
        val p = Profiles.of(c.state).of(me.uid)
        val gender = c.int("gender")
        if (gender != null && gender !in -1..1) throw ApiError(Codes.INVALID_PARAM, "bad gender")
        c.str("name")?.takeIf { it.isNotBlank() }?.let { me.nickname = it.trim() }
        c.str("url")?.takeIf { it.isNotBlank() }?.let { me.avatar = c.server.objectUrl(it) }
        c.long("birthday")?.takeIf { it != 0L }?.let { me.birthday = it.toString() }
        // -1 is "not chosen": a client sending its cached UserInfo back keeps the gender already set
        gender?.takeIf { it != -1 }?.let { me.gender = it }
        c.str("country")?.takeIf { it.isNotBlank() }?.let { me.country = it }
        c.str("region")?.takeIf { it.isNotBlank() }?.let { me.region = it }
        c.str("profile")?.let { p.profile = it }
        c.str("photoWall")?.let { p.photoWall = it }
        if (c.has("personalCover")) p.personalCover = c.str("personalCover")
        c.params.get("personalCoverList")?.takeIf { it.isJsonArray }?.let { l -> p.personalCoverList = l.asJsonArray.map { it.asString } }
        c.int("constellation")?.let { p.constellation = it }
        // the registration's steps end with the gender chosen (as the account area's rule)
        if (me.gender in 0..1) me.registered = true
        return Profiles.userInfo(c.server, me)
    }

    private fun tagClassSeed(server: Server): List<JsonObject> =
        server.state.seedOf("profile").getAsJsonArray("tagClasses")?.map { it.asJsonObject } ?: emptyList()

    private fun tagClasses(server: Server, uid: Long): List<Map<String, Any?>> {
        val chosen = Profiles.of(server.state).of(uid).tags
        return tagClassSeed(server).map { c ->
            val id = c.get("id").asLong
            mapOf("id" to id, "name" to c.get("name").asString, "iconUrl" to server.file("tag_class_$id.png"),
                "tags" to c.getAsJsonArray("tags"), "selectedIds" to chosen[id].orEmpty())
        }
    }
}
