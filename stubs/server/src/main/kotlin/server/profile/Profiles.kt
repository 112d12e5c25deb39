/*
 * The API server stand-in's profile area: its per-user state (profile edits, follows, blocks, visits, reports,
 * experience, medals, configs, penalties) kept beside core's User, the level/VIP/medal rules read from the seed,
 * and the user's JSON as the app reads it (`com.lanlatix.alrivio.profile.data.UserInfo`): [Profiles.userInfo].
 */
package server.profile

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.TimeZone
import server.core.Server
import server.core.State
import server.core.User
import server.gift.Store

/** What the profile area keeps of one user beyond core's User. */
class ProfileData {
    var profile = ""
    var photoWall = ""
    var personalCover: String? = null
    var personalCoverList: List<String> = emptyList()
    var constellation = 0
    var role = 0
    var exp = 0L
    /** Coins the user spent (other areas report it): the wealth that VIP and wealth levels count. */
    var wealth = 0L
    /** Tag class id -> chosen tag ids. */
    val tags = LinkedHashMap<Long, List<Long>>()
    /** Medal id -> status (1 obtained, 2 worn) and when it was obtained. */
    val medals = LinkedHashMap<Long, Pair<Int, Long>>()
    /** Medals obtained while the user was offline, not yet shown (the unread achieve records). */
    val unshownMedals = LinkedHashSet<Long>()
    /** Worn medals in the order the user put them. */
    var worn: List<Long> = emptyList()
    /** Uid -> when I followed them (ms). */
    val following = LinkedHashMap<Long, Long>()
    /** Fans I have not yet seen in the fans list. */
    val newFans = HashSet<Long>()
    val blacklist = LinkedHashSet<Long>()
    /** Who viewed my profile, and when (ms), latest last. */
    val visitors = LinkedHashMap<Long, Long>()
    /** Common config id -> value (config/updateCommonConfig). */
    val configs = LinkedHashMap<Int, String>()
    val receivedLevelRewards = HashSet<Int>()
    /** Days (yyyy-MM-dd, UTC) the user signed in for the daily reward. */
    val signInDays = LinkedHashSet<String>()
    var phoneModel = ""
    /** Action type -> the day (yyyy-MM-dd, UTC) it last gave experience (user/addExp counts once a day). */
    val expDays = HashMap<Int, String>()
    /** The year of the last birthday bag, and the bag waiting to be taken (message id), if any. */
    var birthdayBagYear = 0
    var birthdayBag: Long? = null
    /** Until when (ms) the account is blocked by a super admin's penalty. */
    var blockedUntil = 0L
}

/** One report of a user (user/reportUser) or one penalty (user/adminPenalizeUser). */
data class Report(val from: Long, val target: Long, val type: Int, val reason: String, val detail: JsonObject)

/** The profile area's state of one server. */
class Profiles(val state: State) {
    private val seed = state.seedOf("profile")
    private val data = HashMap<Long, ProfileData>()
    val reports = ArrayList<Report>()
    val penalties = ArrayList<Report>()
    /** Guilds users recommended (activity/userRecommendGuild): who, and the form. */
    val guildRecommendations = ArrayList<Pair<Long, JsonObject>>()

    /** Experience at which each level starts (index = level). */
    val levelThresholds: List<Long> = seed.getAsJsonArray("levelExp")?.map { it.asLong } ?: listOf(0L)
    /** Wealth (coins spent) at which each VIP level starts (index = level). */
    val vipThresholds: List<Long> = seed.getAsJsonArray("vipWealth")?.map { it.asLong } ?: listOf(0L)
    /** Wealth at which each wealth level starts (index = level). */
    val wealthThresholds: List<Long> = seed.getAsJsonArray("wealthLevelCoins")?.map { it.asLong } ?: listOf(0L)
    /** The wealth levels (index = level): each one's name and the privileges it opens, which the levels above it keep. */
    val wealthLevels: List<JsonObject> = seed.getAsJsonArray("wealthLevels")?.map { it.asJsonObject } ?: emptyList()
    val superAdmins: Set<Long> = seed.getAsJsonArray("superAdmins")?.map { it.asLong }?.toSet() ?: emptySet()
    /** The moments' moderators (the message area's seed "admins"): the app offers them its admin actions (role 2). */
    private val moderators: Set<Long> = state.seedOf("message").getAsJsonArray("admins")?.map { it.asLong }?.toSet() ?: emptySet()
    /** Common configs a user has until set otherwise (id -> value; 30: the public-screen switch, and the shown lucky games' switches, on). */
    private val defaultConfigs: Map<Int, String> = seed.getAsJsonObject("defaultConfigs")?.entrySet()?.associate { it.key.toInt() to it.value.asString }.orEmpty()
    /** How long after sign-up a user is new (the "new" tag, the new-user game invite). */
    val newTagMillis: Long = (seed.get("newTagDays")?.asLong ?: 0L) * 24 * 3600_000L
    val medalConfigs: List<JsonObject> = seed.getAsJsonArray("medals")?.map { it.asJsonObject } ?: emptyList()

    fun of(uid: Long): ProfileData = data.getOrPut(uid) {
        ProfileData().apply {
            if (uid in superAdmins) role = ROLE_SUPER_ADMIN else if (uid in moderators) role = ROLE_ADMIN
            defaultConfigs.forEach { (id, value) -> configs[id] = value }
        }
    }

    fun levelOf(exp: Long): Int = levelThresholds.indexOfLast { exp >= it }.coerceAtLeast(0)
    fun level(uid: Long): Int = levelOf(of(uid).exp)
    fun wealthLevelOf(wealth: Long): Int = wealthThresholds.indexOfLast { wealth >= it }.coerceAtLeast(0)
    /** The privileges (WealthLevelConfig's switches) that a wealth level holds. */
    fun wealthPrivileges(level: Int): Set<String> =
        wealthLevels.take(level + 1).flatMap { it.getAsJsonArray("privileges")?.map { p -> p.asString }.orEmpty() }.toSet()

    /**
     * The user's common configs, with those that the wealth level's privileges open (the chat text colour, the profile
     * music) at their empty start until the user sets them.
     */
    fun configsOf(uid: Long): Map<Int, String> =
        PRIVILEGE_CONFIGS.filterKeys { it in wealthPrivileges(wealthLevelOf(of(uid).wealth)) }.values.toMap() + of(uid).configs
    fun vipLevel(uid: Long): Int = vipThresholds.indexOfLast { of(uid).wealth >= it }.coerceAtLeast(0)

    fun isFollowing(from: Long, to: Long): Boolean = to in of(from).following
    fun fansOf(uid: Long): List<Long> = data.filter { uid in it.value.following }.keys.sortedByDescending { of(it).following[uid] }
    fun blocked(by: Long, who: Long): Boolean = who in of(by).blacklist

    /**
     * Adds experience; on a level-up the user gets URI_LEVEL_UP_NOTIFY (with the rewards of the levels reached), the
     * others in the user's room the congratulation, and any medal reached.
     */
    fun addExp(server: Server, uid: Long, amount: Long) {
        val user = state.users[uid] ?: return
        val old = level(uid)
        of(uid).exp += amount
        val new = level(uid)
        if (new > old) {
            val rewards = seed.getAsJsonObject("levelRewards")?.entrySet().orEmpty().flatMap { it.value.asJsonArray }.map { it.asJsonObject }
                .filter { it.get("level").asInt in (old + 1)..new }
                .flatMap { it.getAsJsonArray("rewards").map { r -> LevelHandlers.reward(server, r.asJsonObject) } }
            server.push(uid, "URI_LEVEL_UP_NOTIFY", mapOf("uid" to uid, "oldLevel" to old, "newLevel" to new, "levelType" to 0, "rewards" to rewards))
            state.presence.roomOf(uid)?.let {
                // the headline of another user's level-up: the others in the room
                server.push(state.presence.members(it) - uid, "URI_CONGRATULATE_LEVEL_UP_NOTIFY", mapOf("uid" to uid, "userInfo" to userInfo(server, user)))
            }
        }
        awardMedals(server, uid)
    }

    /**
     * Coins a user spent, as other areas report them (gifts, store): they count towards VIP and wealth levels. A wealth
     * level-up reaches the user as the anchor message WEALTHY_LEVEL_CHANGE_NOTIFY (24), whose body is CommonLevelChangeNotify.
     */
    fun addWealth(server: Server, uid: Long, coins: Long) {
        val old = wealthLevelOf(of(uid).wealth)
        of(uid).wealth += coins
        val new = wealthLevelOf(of(uid).wealth)
        if (new > old) AnchorHandlers.send(server, uid, WEALTHY_LEVEL_CHANGE_NOTIFY,
            server.gson.toJson(mapOf("changeType" to 1, "nextLevel" to new, "medalUrl" to server.file("wealth_medal_$new.png"))))
    }

    /** Gives every medal whose experience the user has reached, with URI_MEDAL_ACHIEVE_NOTIFY for each new one. */
    fun awardMedals(server: Server, uid: Long) {
        val p = of(uid)
        medalConfigs.filter { p.exp >= it.get("exp").asLong && it.get("medalId").asLong !in p.medals }.forEach { m ->
            val id = m.get("medalId").asLong
            p.medals[id] = 1 to System.currentTimeMillis()
            if (!server.isOnline(uid)) p.unshownMedals += id
            server.push(uid, "URI_MEDAL_ACHIEVE_NOTIFY", mapOf(
                "uid" to uid, "medalId" to id, "type" to m.get("type").asInt, "level" to m.get("level").asInt,
                "url" to server.file("medal_$id.png"), "dynamicUrl" to "", "name" to m.get("name").asString,
            ))
        }
    }

    /**
     * The user's unread medal achieve records (common messages of type 2, status 0, which the message area's
     * im/commonMessage/getList serves): id, content {"medalId"} and createTime. The app shows them once: read here,
     * they count as read.
     */
    fun medalHistory(uid: Long): List<Map<String, Any>> = of(uid).run {
        unshownMedals.map { id -> mapOf("id" to id, "content" to "{\"medalId\":$id}", "createTime" to medals.getValue(id).second) }
            .also { unshownMedals.clear() }
    }

    /** One medal as the app's MedalData reads it, with this user's status and progress. */
    fun medalData(server: Server, uid: Long, m: JsonObject): Map<String, Any?> {
        val id = m.get("medalId").asLong
        val got = of(uid).medals[id]
        return mapOf(
            "medalId" to id, "type" to m.get("type").asLong, "name" to m.get("name").asString,
            "desc" to m.get("desc")?.asString.orEmpty(), "url" to server.file("medal_$id.png"), "dynamicUrl" to "",
            "level" to m.get("level").asInt, "status" to (got?.first ?: 0),
            "expiredDays" to (m.get("expiredDays")?.asLong ?: -1L), "currExp" to minOf(of(uid).exp, m.get("exp").asLong),
            "exp" to m.get("exp").asLong, "createTime" to (got?.second ?: 0L),
        )
    }

    /** The user as the app's UserInfo reads it (the JSON of user/getUserInfoByUid and wherever a user is sent), with the
     *  special and letter ids in force that the gift area's store keeps. */
    fun userInfo(server: Server, user: User): Map<String, Any?> {
        val p = of(user.uid)
        val level = level(user.uid)
        return linkedMapOf(
            "uid" to user.uid, "sid" to user.uid, "name" to user.nickname, "url" to avatar(server, user.uid),
            "birthday" to birthdayMs(user.birthday), "gender" to user.gender, "profile" to p.profile,
            "country" to user.country, "flag" to "", "photoWall" to p.photoWall,
            "isNew" to !user.registered, "showNewTag" to (System.currentTimeMillis() - user.createTime < newTagMillis), "role" to p.role,
            "level" to level, "vipLevel" to vipLevel(user.uid), "region" to user.region, "sVipLevel" to 0,
            "wealthLevelInfo" to wealthLevelInfo(p.wealth),
            "medalIds" to p.worn, "medalItems" to p.worn.map { mapOf("url" to server.file("medal_$it.png"), "dynamicUrl" to null) },
            "personalCover" to p.personalCover, "personalCoverList" to p.personalCoverList,
            "constellation" to p.constellation, "registerTs" to user.createTime,
            // no "tagIds": those are rank marks (store goods ids), not the interest labels kept here
        ) + Store.of(server).idInfos(user.uid)
    }

    /** The app's CommonLevelInfo of a wealth (coins spent) by the seed's wealth levels. */
    private fun wealthLevelInfo(wealth: Long): Map<String, Any?> {
        val level = wealthLevelOf(wealth)
        val next = (level + 1).takeIf { it < wealthThresholds.size }
        return mapOf(
            "currLevel" to level, "expireTs" to 0L, "score" to wealth, "nextLevel" to next,
            "nextLevelName" to next?.let { "Level $it" }, "nextScore" to next?.let { wealthThresholds[it] },
            "lastLevel" to (level - 1).takeIf { it >= 0 }, "lastScore" to (level - 1).takeIf { it >= 0 }?.let { wealthThresholds[it] },
        )
    }

    /** The app sends the birthday as ms; core keeps it as text (ms, or a yyyy-MM-dd date). */
    fun birthdayMs(text: String): Long = text.toLongOrNull()
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text).time }.getOrNull()
        ?: 0L

    companion object {
        const val ROLE_ADMIN = 2
        const val ROLE_SUPER_ADMIN = 3
        /** The app's AnchorMessageType.WEALTHY_LEVEL_CHANGE_NOTIFY. */
        const val WEALTHY_LEVEL_CHANGE_NOTIFY = 24
        /** Privilege -> the common config it opens (DecorType 108 the chat text colour, 106 the profile music), empty. */
        private val PRIVILEGE_CONFIGS = mapOf(
            "roomChatTextColour" to (108 to """{"colour":""}"""),
            "profilePlayMusic" to (106 to """{"musicResourceUrl":"","musicName":"","artist":"","md5":"","duration":0}"""),
        )

        /** Today as yyyy-MM-dd (UTC). */
        fun today(): String = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(java.util.Date())

        /** The profile state of that server's state. */
        fun of(state: State): Profiles = state.area(Profiles) { Profiles(state) }

        /** The user's JSON (UserInfo), for any area that sends a user. */
        fun userInfo(server: Server, user: User): Map<String, Any?> = of(server.state).userInfo(server, user)

        /** The UserInfo of [uid], or only its uid when no such user is known. */
        fun userInfo(server: Server, uid: Long): Map<String, Any?> = server.state.users[uid]?.let { userInfo(server, it) } ?: mapOf("uid" to uid)

        /** The user's avatar url, else the placeholder image this server serves for that user. */
        fun avatar(server: Server, uid: Long): String =
            server.state.users[uid]?.avatar?.takeIf { it.isNotEmpty() } ?: server.file("avatar_$uid.png")
    }
}
