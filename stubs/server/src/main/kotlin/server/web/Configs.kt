/*
 * The API server stand-in's web area, its configs: banners (config/getBannerConfig, by number or by key), the
 * operational room configs (config/getGlobalRoomConfig, next to the room area's own settings), the new-user reward,
 * the recharge progress event, the lucky-game jackpot board and a new user's WhatsApp for the supporters.
 */
package server.web

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

class Configs(private val server: Server) {
    private val state = server.state
    private val seed get() = state.seedOf("web")
    /** What each user recharged (the wallet area adds to it; orders stay unpaid here, so it stays 0 until then). */
    val recharged = HashMap<Long, Long>()
    /** Lucky-game bets per business type, day and user (the games area adds to it). */
    val bets = HashMap<Triple<String, LocalDate, Long>, Long>()
    /** A new user's WhatsApp number, for the supporters. */
    val whatsapp = HashMap<Long, String>()
    private val zone = ZoneId.systemDefault()

    fun resolve(e: JsonElement): JsonElement = server.served(e)

    private fun section(name: String): JsonObject = seed.getAsJsonObject(name) ?: JsonObject()

    fun register(routes: Routes) {
        // Banners of each asked type (numbers) or key (strTypes, the lucky-game banners).
        routes.post("config/getBannerConfig") {
            val banners = section("banners")
            val keys = (params.getAsJsonArray("types") ?: params.getAsJsonArray("strTypes") ?: JsonArray()).map { it.asString }
            mapOf("configs" to keys.filter { banners.has(it) }.associateWith { resolve(banners.get(it)) })
        }

        // The operational room configs (banners, the CP activity...): each as the JSON strings the app parses, beside
        // the room's own settings that the room area answers.
        val roomSettings = routes.http["POST config/getGlobalRoomConfig"]
        routes.post("config/getGlobalRoomConfig") {
            val asked = params.getAsJsonArray("configs")?.map { it.asInt }.orEmpty()
            val own = section("roomConfigs")
            @Suppress("UNCHECKED_CAST")
            val room = ((roomSettings?.invoke(this) as? Map<String, Any?>)?.get("configs") as? Map<Int, List<String>>).orEmpty()
            val ops = asked.filter { own.has(it.toString()) && it !in room }
                .associateWith { t -> own.getAsJsonArray(t.toString()).map { resolve(it).toString() } }
            mapOf("configs" to room + ops)
        }

        routes.get("activity/new_user_reward") { mapOf("rewardItems" to resolve(seed.getAsJsonArray("newUserRewards") ?: JsonArray())) }

        // This month's recharge progress: each step reached (rewardStatus 1) once the user recharged its coins.
        routes.get("activity/getProgressActivityInfo") {
            val done = recharged[me.uid] ?: 0L
            val month = LocalDate.now(zone).withDayOfMonth(1)
            val steps = (seed.getAsJsonArray("progressSteps") ?: JsonArray()).map { resolve(it).asJsonObject }.onEach {
                it.addProperty("rewardStatus", if (done >= it.get("chargeCoinNum").asLong) 1 else 0)
            }
            mapOf("progressesRewardInfo" to steps, "startTime" to millis(month), "endTime" to millis(month.plusMonths(1)) - 1)
        }

        // The lucky-game jackpot: its config (businessType "config": the games' channels whose boards are open, seed
        // web.rankChannels), or a day's bet board of a game's channel (businessType) counted from the bets.
        routes.post("activity/task/info") {
            val business = str("businessType").orEmpty()
            if (business != "config") server.log("bet board of $business for ${me.uid}")
            val today = LocalDate.now(zone)
            val day = long("lastDate")?.let { java.time.Instant.ofEpochMilli(it).atZone(zone).toLocalDate() } ?: today
            val ranked = bets.filterKeys { it.first == business && it.second == day }.entries.sortedByDescending { it.value }
            fun row(uid: Long, score: Long, rank: Int) = mapOf(
                "uid" to uid, "rankScore" to score, "rankScoreGap" to 0L, "scoreType" to 0, "countryCode" to (state.users[uid]?.country ?: ""),
                "countryFlag" to "", "userInfo" to state.users[uid]?.let { mapOf("uid" to it.uid, "name" to it.nickname, "url" to it.avatar) },
                "coinReward" to 0L, "userRank" to rank, "principals" to "", "userInRoom" to if (state.presence.roomOf(uid) != null) 1 else 0,
            )
            val board = ranked.mapIndexed { i, e -> row(e.key.third, e.value, i + 1) }
            val mine = board.firstOrNull { it["uid"] == me.uid } ?: row(me.uid, 0L, 0)
            mapOf("show" to true, "lastDates" to (0L..2L).map { millis(today.minusDays(it)) }, "boardRankInfos" to board,
                "userRankInfo" to mine, "userReward" to false, "activityRewardType" to 0, "boardRankingJackpot" to 0,
                "endTime" to millis(today.plusDays(1)) - 1, "serverTime" to System.currentTimeMillis(), "gameChannel" to business,
                "betCurrencyTypes" to listOf(0), "openBusinessTypes" to (seed.getAsJsonArray("rankChannels") ?: JsonArray()).map { it.asString }, "beLocalTime" to 0)
        }

        routes.post("user/addNewUserWhatsapp") {
            val number = str("whatsapp")?.trim().orEmpty()
            if (number.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "missing whatsapp")
            if ((long("uid") ?: me.uid) != me.uid) throw ApiError(Codes.NO_PERMISSION, "not your account")
            whatsapp[me.uid] = number
            true
        }
    }

    private fun millis(day: LocalDate) = day.atStartOfDay(zone).toInstant().toEpochMilli()
}
