/*
 * The API server stand-in's gift area: the lucky games' entry configs (slot, mini slot, lucky fruit, lucky sports)
 * and the room's lucky-number setting, and the reward packages the seed names. The lucky games' own engines are not
 * rebuilt here, so nothing was bet; the play centre's entries of games this server serves show (seed gift.shownGames:
 * the roulette, the team and single PKs, and the H5 lucky games, whose pages are this server's plain pages: lucky
 * fruit, slot, lucky pro, greedy pro, lucky 77; a user's switches of these are on, seed profile.defaultConfigs), and so
 * does the room's lucky-game (probability game room) tab.
 */
package server.gift

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

object LuckyGameRoutes {
    /** GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER: the room config the lucky-number setting changes. */
    private const val ROOM_LUCKY_NUMBER = 43

    /** ProductTypeConstant.GIFT: a reward row that is a gift. */
    private const val REWARD_GIFT = 13

    fun register(routes: Routes, server: Server) {
        routes.get("slot/getSlotConfigInfo") { me; mapOf("show" to false) }
        routes.get("lottery/showLottery") { me; mapOf("show" to false) }
        routes.get("mini_slot/getSlotConfigInfo") { me; mapOf("todayBetCoin" to 0, "keyNum" to 0, "keyConfig" to emptyList<Any>()) }
        val shown = server.state.seedOf("gift").getAsJsonArray("shownGames")?.map { it.asInt }.orEmpty()
        routes.post("config/show_config") {
            me
            params.getAsJsonArray("configTypes")?.associate { it.asInt.toString() to mapOf("show" to (it.asInt in shown)) }.orEmpty()
        }
        // the user's standing in lucky fruit and lucky sports: nothing played
        routes.get("lottery/getUserLotteryInfo") { me; JsonObject() }
        routes.get("lucky_sports/getUserLotteryInfo") { me; JsonObject() }

        // the room's lucky-number range and price, set by someone in the room; the room hears the new config
        val luckyNumbers = HashMap<Long, JsonObject>()
        routes.post("room/luckyNumber/update") {
            val roomId = needLong("roomId")
            if (state.presence.roomOf(me.uid) != roomId) throw ApiError(Codes.NOT_IN_ROOM, "not in room $roomId")
            val config = JsonObject().apply {
                addProperty("enableMax", bool("enableMax") ?: false)
                addProperty("maxValue", int("maxValue") ?: 0)
                addProperty("price", int("price") ?: 0)
                addProperty("rangeStart", int("rangeStart") ?: 0)
                addProperty("rangeEnd", int("rangeEnd") ?: 0)
            }
            luckyNumbers[roomId] = config
            server.pushRoom(roomId, "URI_ROOM_CONFIG_CHANGE_NOTIFY", mapOf("configType" to ROOM_LUCKY_NUMBER, "configValue" to config.toString()))
            null
        }

        // a reward package of the seed: the gifts it gives (into the backpack)
        val packages = server.state.seedOf("gift").getAsJsonObject("rewardPackages") ?: JsonObject()
        routes.get("activity/getRewardPackageInfo") {
            me
            val rows = packages.getAsJsonArray(need("packageId")) ?: throw ApiError(Codes.NO_EXIST, "no package ${str("packageId")}")
            rows.map { it.asJsonObject }.mapIndexed { i, r ->
                val giftId = r.get("giftId").asLong
                mapOf("id" to i + 1, "jumpId" to 0, "status" to 0, "rewardResourceType" to REWARD_GIFT, "rewardResourceId" to giftId,
                    "rewardResourceName" to "Gift $giftId", "rewardResourceUrl" to server.file("gift_$giftId.png"),
                    "rewardNum" to r.get("num").asInt, "num" to r.get("num").asLong, "issueToPackage" to 1)
            }
        }
    }
}
