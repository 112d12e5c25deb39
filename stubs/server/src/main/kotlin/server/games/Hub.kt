/*
 * The API server stand-in's games area: the game centre (the game tab's games and their packages, the new-user invite,
 * the H5 games' config, bet coins per table kind) and the records of finished games (dashboard, Okey101 history).
 */
package server.games

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

/** The BS (H5) games' launch config (BSConfig). */
data class BsConfig(
    @SerializedName("appChannel") val appChannel: String,
    @SerializedName("appId") val appId: Long,
    @SerializedName("userId") val userId: Long,
    @SerializedName("code") val code: String,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("gameMode") val gameMode: String,
    @SerializedName("language") val language: String,
    @SerializedName("gsp") val gsp: Int,
)

/** One game's record of the caller (GameDashboardRes). */
data class Dashboard(
    @SerializedName("uid") val uid: Long,
    @SerializedName("weekRank") val weekRank: Long,
    @SerializedName("weekWinNum") val weekWinNum: Long,
    @SerializedName("winNum") val winNum: Long,
    @SerializedName("winRate") val winRate: Double?,
    @SerializedName("totalGainReward") val totalGainReward: Long,
    @SerializedName("totalPlayCount") val totalPlayCount: Int,
)

/** One finished Okey101 game of the caller (Okey101HistoryData). */
data class OkeyHistory(
    @SerializedName("gameMode") val gameMode: Int,
    @SerializedName("isWinner") val isWinner: Boolean,
    @SerializedName("reward") val reward: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("endTime") val endTime: Long,
)

internal object Hub {
    private const val WEEK = 7 * 24 * 3600_000L

    fun register(routes: Routes, server: Server) {
        val seed = server.state.seedOf("games").getAsJsonObject("a") ?: JsonObject()
        routes.post("gamePlatform/hub/tabs") {
            mapOf("seqid" to System.currentTimeMillis(), "tabs" to (seed.getAsJsonArray("tabs") ?: com.google.gson.JsonArray()))
        }
        // A new user who has not played yet is invited to the seed's first game.
        routes.post("gamePlatform/hub/newUserInvite") {
            val invite = seed.getAsJsonObject("newUserInvite")
            val show = invite != null && Platform.records(state, me.uid, null).isEmpty() && Platform.of(state).tableOf(me.uid) == null
            mapOf("show" to show, "gameType" to invite?.get("gameType")?.asInt, "campaignId" to invite?.get("campaignId")?.asString)
        }
        // A game's package: the seed's version, and a zip that this server builds (a page of the game's type).
        routes.post("gamePlatform/hub/version") {
            val type = needLong("gameType")
            if (seed.getAsJsonArray("tabs")?.any { it.asJsonObject.get("type").asLong == type } != true) throw ApiError(Codes.NO_EXIST, "no such game")
            val v = seed.getAsJsonObject("package") ?: JsonObject()
            mapOf("version" to v.get("version")?.asString, "versionCode" to v.get("versionCode")?.asInt, "minClientVersion" to v.get("minClientVersion")?.asInt,
                "minLiteClientVersion" to v.get("minLiteClientVersion")?.asInt, "resourceUrl" to server.baseUrl + "gamePlatform/hub/package?gameType=$type")
        }
        routes.get("gamePlatform/hub/package") {
            val type = needLong("gameType")
            val zip = java.io.ByteArrayOutputStream().also { out ->
                java.util.zip.ZipOutputStream(out).use { it.putNextEntry(java.util.zip.ZipEntry("index.html")); it.write("<html><body><h1>game $type</h1></body></html>".toByteArray()) }
            }.toByteArray()
            server.log("game package $type (${zip.size} bytes)")
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/zip").setBody(okio.Buffer().write(zip))
        }
        // The H5 games' config: a launch code per user, the room the caller is in.
        routes.get("game/get_bs_config") {
            val bs = seed.getAsJsonObject("bsConfig") ?: JsonObject()
            val codes = Stores.of(state, "bsCodes") { HashMap<Long, String>() }
            val code = codes.getOrPut(me.uid) { "bs" + state.nextId() }
            BsConfig(
                bs.get("appChannel")?.asString.orEmpty(), bs.get("appId")?.asLong ?: 0, me.uid, code,
                state.presence.roomOf(me.uid)?.toString().orEmpty(), bs.get("gameMode")?.asString.orEmpty(),
                bs.get("language")?.asString ?: "en", bs.get("gsp")?.asInt ?: 0,
            )
        }
        // Bet coins per room kind of one game (keys: gameRoomType -> {configMap, rewardConfigMap}).
        routes.post("gamePlatform/common/betCoins") {
            val game = seed.getAsJsonObject("betCoins")?.getAsJsonObject(need("gameType")) ?: JsonObject()
            val roomType = str("gameRoomType")
            val map = JsonObject()
            game.entrySet().filter { roomType == null || it.key == roomType }.forEach { (k, v) -> map.add(k, v) }
            mapOf("gameRoomTypeMap" to map)
        }
        routes.post("gamePlatform/common/dashboard") {
            val game = needLong("gameType").toInt()
            val mine = Platform.records(state, me.uid, game)
            val weekAgo = System.currentTimeMillis() - WEEK
            val weekWins = Platform.of(state).records.filter { it.game == game && it.winner && it.endTime > weekAgo }
                .groupingBy { it.uid }.eachCount()
            val myWeek = weekWins[me.uid] ?: 0
            Dashboard(
                me.uid, if (myWeek == 0) 0 else 1L + weekWins.values.count { it > myWeek }, myWeek.toLong(),
                mine.count { it.winner }.toLong(), if (mine.isEmpty()) null else mine.count { it.winner }.toDouble() / mine.size,
                mine.sumOf { it.reward }, mine.size,
            )
        }
        routes.post("gamePlatform/okey101/history") {
            Platform.records(state, me.uid, 3).sortedByDescending { it.endTime }
                .map { OkeyHistory(it.gameMode, it.winner, it.reward, it.rank, it.endTime) }
        }
    }
}
