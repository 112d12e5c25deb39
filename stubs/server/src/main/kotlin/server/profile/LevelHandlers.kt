/*
 * The API server stand-in's profile area: levels (experience thresholds of the seed), level rewards, the birthday
 * bag, VIP/SVIP configs and medals (obtained by experience, worn in the user's order).
 */
package server.profile

import com.google.gson.JsonObject
import java.util.Calendar
import java.util.TimeZone
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server

object LevelHandlers {
    private const val GIFT_PACK = "gift_pack"
    private const val REWARD_COINS = 0
    private const val BIRTHDAY_BAG_TYPE = 1
    private const val BIRTHDAY_BAG_COINS = 100L
    private const val WEALTH_LEVEL = 2

    fun register(routes: Routes, server: Server) {
        routes.get("user/getLevel") { levelInfo(this, long("uid") ?: me.uid) }
        // Experience for an action (entering, sharing a room), once a day per action.
        routes.get("user/addExp") {
            val type = int("type") ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            val amount = state.seedOf("profile").getAsJsonObject("expPerAction")?.get(type.toString())?.asLong
                ?: throw ApiError(Codes.INVALID_PARAM, "no such action $type")
            val p = Profiles.of(state)
            if (p.of(me.uid).expDays.put(type, Profiles.today()) != Profiles.today()) p.addExp(server, me.uid, amount)
            levelInfo(this, me.uid)
        }
        // The wealth levels (type 2): from the coins spent at which each starts, with its label and medal images and the
        // privileges it holds.
        routes.post("user/getCommonLevelConfig") {
            if (int("type") != WEALTH_LEVEL) throw ApiError(Codes.INVALID_PARAM, "no common level type ${int("type")}")
            val p = Profiles.of(state)
            mapOf("levelConfigs" to p.wealthLevels.mapIndexed { level, l ->
                mapOf("level" to level, "name" to l.get("name").asString, "score" to p.wealthThresholds[level],
                    "labelUrl" to server.file("wealth_label_$level.svga"),
                    "medalUrl" to server.file("wealth_medal_$level.png")) + p.wealthPrivileges(level).associateWith { true }
            })
        }
        routes.get("config/getUserLevelConfigInfoV2") {
            val p = Profiles.of(state)
            val level = p.level(me.uid)
            rewardSeed(this).entrySet().associate { (key, list) ->
                key to list.asJsonArray.map { it.asJsonObject }.map { e ->
                    val l = e.get("level").asInt
                    mapOf("level" to l, "received" to if (key == GIFT_PACK) l in p.of(me.uid).receivedLevelRewards else level >= l,
                        "rewardList" to e.getAsJsonArray("rewards").map { reward(server, it.asJsonObject) })
                }
            }
        }
        // A gift pack of a reached level, taken once: its coins go to the user.
        routes.post("config/level_reward/receive") {
            val level = int("level") ?: throw ApiError(Codes.INVALID_PARAM, "missing level")
            val pack = rewardSeed(this).getAsJsonArray(GIFT_PACK)?.map { it.asJsonObject }?.firstOrNull { it.get("level").asInt == level }
                ?: throw ApiError(Codes.NO_EXIST, "no gift pack at level $level")
            val p = Profiles.of(state)
            if (p.level(me.uid) < level) throw ApiError(Codes.NO_PERMISSION, "level $level not reached")
            if (!p.of(me.uid).receivedLevelRewards.add(level)) throw ApiError(Codes.COMMON_OP_ERROR, "already taken")
            pack.getAsJsonArray("rewards").map { it.asJsonObject }.filter { it.get("rewardResourceType").asInt == REWARD_COINS }
                .forEach { me.coins += it.get("num").asLong }
            true
        }

        // The birthday bag: on the user's birthday (UTC), once a year, a message to take it.
        routes.post("config/getAnchorMessage") {
            val p = Profiles.of(state)
            val mine = p.of(me.uid)
            val birthday = p.birthdayMs(me.birthday).takeIf { it != 0L }
            val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            if (birthday != null && mine.birthdayBag == null && mine.birthdayBagYear != now.get(Calendar.YEAR)) {
                val b = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = birthday }
                if (b.get(Calendar.MONTH) == now.get(Calendar.MONTH) && b.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    mine.birthdayBagYear = now.get(Calendar.YEAR)
                    mine.birthdayBag = state.nextId()
                }
            }
            listOfNotNull(mine.birthdayBag?.let {
                val coins = JsonObject().apply { addProperty("rewardResourceId", 0); addProperty("name", "Coins"); addProperty("num", BIRTHDAY_BAG_COINS); addProperty("rewardResourceType", REWARD_COINS) }
                mapOf("messageId" to it, "messageType" to BIRTHDAY_BAG_TYPE, "messageBody" to server.gson.toJson(listOf(reward(server, coins))))
            })
        }
        routes.post("config/replyAnchorMessage") {
            val mine = Profiles.of(state).of(me.uid)
            if (mine.birthdayBag == null || mine.birthdayBag != long("messageId")) throw ApiError(Codes.NO_EXIST, "no such message")
            mine.birthdayBag = null
            me.coins += BIRTHDAY_BAG_COINS
            null
        }

        routes.post("config/getVipConfig") {
            val levels = state.seedOf("profile").getAsJsonArray("vipLevels")?.map { it.asJsonObject } ?: emptyList()
            mapOf("seqid" to (long("seqid") ?: 0L), "vipConfigs" to levels.map {
                val l = it.get("level").asInt
                mapOf("level" to l, "text" to it.get("text").asString, "isSVip" to false, "hasGradient" to false,
                    "badge" to mapOf("url" to server.file("vip_$l.png")), "bgUrl" to server.file("vip_bg_$l.png"))
            })
        }
        routes.post("user/getSVIPConfig") {
            val icons = (state.seedOf("profile").getAsJsonArray("svipLevels")?.map { it.asInt } ?: emptyList()).map {
                mapOf("svipLevel" to it, "url" to server.file("svip_$it.png"), "hasSendGiftFrame" to false, "sendGiftFrameUrl" to "")
            }
            mapOf("seqid" to (long("seqid") ?: 0L), "svipConfigMap" to icons.associateBy { it["svipLevel"].toString() }, "svipConfigs" to icons)
        }

        // Medals: all of them with my status and progress (no filter, or exp 1: the medal wall's list), the worn ones
        // (status 2), another's obtained ones (status 1 + uid).
        routes.get("config/getUserMedals") {
            val p = Profiles.of(state)
            val status = int("status")
            val uid = if (status == 1) long("uid") ?: me.uid else me.uid
            val mine = p.of(uid)
            when {
                status == 2 -> mine.worn.mapNotNull { id -> p.medalConfigs.firstOrNull { it.get("medalId").asLong == id } }
                status == 1 -> p.medalConfigs.filter { it.get("medalId").asLong in mine.medals }
                else -> p.medalConfigs
            }.map { p.medalData(server, uid, it) }
        }
        // The medals to wear, in order: each must be obtained; the others are taken off.
        routes.post("config/updateUserMedal") {
            val mine = Profiles.of(state).of(me.uid)
            val ids = longs("medalIds").distinct()
            if (ids.any { it !in mine.medals }) throw ApiError(Codes.INVALID_PARAM, "medal not obtained")
            mine.medals.replaceAll { id, (_, time) -> (if (id in ids) 2 else 1) to time }
            mine.worn = ids
            null
        }
    }

    /** The app's LevelInfo of a user. */
    private fun levelInfo(c: Call, uid: Long): Map<String, Any> {
        c.userOf(uid)
        val p = Profiles.of(c.state)
        val level = p.level(uid)
        val next = minOf(level + 1, p.levelThresholds.size - 1)
        return mapOf("level" to level, "nextLevel" to next, "exp" to p.of(uid).exp,
            "currentLevelExp" to p.levelThresholds[level], "nextLevelExp" to p.levelThresholds[next])
    }

    private fun rewardSeed(c: Call): JsonObject = c.state.seedOf("profile").getAsJsonObject("levelRewards") ?: JsonObject()

    /** One reward as the app's UserLevelConfigRewardData reads it. */
    fun reward(server: Server, r: JsonObject): Map<String, Any?> {
        val id = r.get("rewardResourceId").asLong
        return mapOf("rewardResourceId" to id, "rewardResourceUrl" to server.file("reward_$id.png"), "num" to r.get("num").asLong,
            "rewardNum" to r.get("num").asLong, "rewardDuration" to 0L, "rewardResourceName" to mapOf("en" to r.get("name").asString),
            "rewardResourceType" to r.get("rewardResourceType").asInt)
    }
}
