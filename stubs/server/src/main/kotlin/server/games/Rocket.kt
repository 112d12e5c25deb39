/*
 * The API server stand-in's games area: the room rocket. What is spent in a room (gifts: the gift area calls
 * [Rocket.add]) fuels it; each level's threshold reached pays the level's top givers and tells the room, and after
 * the last level the rocket starts again from level 1.
 */
package server.games

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import server.core.Routes
import server.core.Server
import server.core.State

/** A rocket reward (RewardInfo); type 0 is coins. */
data class RocketReward(
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: Int,
    @SerializedName("num") val num: Int,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("description") val description: String = "",
)

/** One place of a finished level (RocketRankInfo). */
data class RocketRank(
    @SerializedName("coins") val coins: Long,
    @SerializedName("packageId") val packageId: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("rewards") val rewards: List<RocketReward>,
    @SerializedName("uid") val uid: Long,
)

/** A user's reward from a rocket level (RocketRewardRecord). */
data class RocketRecord(
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("roomid") val roomId: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("rewards") val rewards: List<RocketReward>,
)

internal class RoomRocket {
    var level = 1
    var coins = 0L
    /** What each user gave per level, in this round of the rocket. */
    val given = HashMap<Int, LinkedHashMap<Long, Long>>()
    /** The last finished round's places per level. */
    val finished = HashMap<Int, List<RocketRank>>()
}

object Rocket {
    private class Store(seed: JsonObject) {
        val rooms = HashMap<Long, RoomRocket>()
        val records = HashMap<Long, MutableList<RocketRecord>>()
        /** Cumulative coins to finish each level 1..4. */
        val thresholds: List<Long> = seed.getAsJsonArray("levels")?.map { it.asLong } ?: listOf(10_000L, 30_000L, 60_000L, 100_000L)
        /** Coins paid per place (1st, 2nd, ...) when a level finishes, per level. */
        val prizes: List<List<Int>> = seed.getAsJsonArray("prizes")?.map { l -> l.asJsonArray.map { it.asInt } } ?: emptyList()
    }

    private fun of(state: State) = Stores.of(state, "rocket") { Store(state.seedOf("games").getAsJsonObject("a")?.getAsJsonObject("rocket") ?: JsonObject()) }
    private fun room(state: State, roomId: Long) = of(state).rooms.getOrPut(roomId) { RoomRocket() }

    private fun rewards(s: Store, level: Int, rank: Int): List<RocketReward> =
        s.prizes.getOrNull(level - 1)?.getOrNull(rank - 1)?.let { listOf(RocketReward("Reward $level-$rank", 0, it)) }.orEmpty()

    /** Adds what [uid] spent in the room to its rocket; called under the state's lock (a handler's). */
    fun add(server: Server, roomId: Long, uid: Long, value: Long) {
        if (value <= 0) return
        val s = of(server.state)
        val r = room(server.state, roomId)
        r.coins += value
        r.given.getOrPut(r.level) { LinkedHashMap() }.merge(uid, value, Long::plus)
        server.pushRoom(roomId, "URI_ROOM_ROCKET_ADD_COINS_NOTIFY", mapOf("roomid" to roomId, "coins" to r.coins))
        while (r.coins >= s.thresholds[r.level - 1]) finishLevel(server, s, roomId, r)
    }

    private fun finishLevel(server: Server, s: Store, roomId: Long, r: RoomRocket) {
        val done = r.level
        val givers = r.given[done].orEmpty().entries.sortedByDescending { it.value }
        val ranks = givers.mapIndexed { i, (uid, coins) -> RocketRank(coins, 0, i + 1, rewards(s, done, i + 1), uid) }
        r.finished[done] = ranks
        ranks.filter { it.rewards.isNotEmpty() }.forEach { rank ->
            server.state.users[rank.uid]?.let { it.coins += rank.rewards.sumOf { w -> w.num } }
            s.records.getOrPut(rank.uid) { mutableListOf() }.add(RocketRecord(System.currentTimeMillis(), roomId, rank.rank, rank.rewards))
        }
        server.pushRoom(roomId, "URI_ROOM_ROCKET_UPGRADE_NOTIFY",
            mapOf("roomid" to roomId, "level" to done, "uids" to givers.map { it.key }, "activityGiftInfos" to emptyList<Any>()))
        server.pushRoom(roomId, "URI_ROOM_ROCKET_REWARD_NOTIFY", mapOf("roomid" to roomId, "level" to done))
        if (done == s.thresholds.size) {
            // The last level launched: a new round starts empty.
            r.level = 1
            r.coins = 0
            r.given.clear()
            return
        }
        r.level = done + 1
        server.pushRoom(roomId, "URI_ROOM_ROCKET_LV${r.level}_NOTIFY",
            mapOf("roomid" to roomId, "level" to r.level, "picurl" to server.file("rocket${r.level}.png"), "seqId" to server.state.nextId()))
    }

    internal fun register(routes: Routes, server: Server) {
        routes.get("activity/getRoomRocketInfo") {
            val s = of(state)
            val r = room(state, needLong("roomid"))
            val levels = s.thresholds.mapIndexed { i, c -> mapOf("level" to i + 1, "coins" to c) }
            val rewardInfo = if (int("showRewardInfo") == 1) s.thresholds.indices.map { i ->
                val places = s.prizes.getOrNull(i).orEmpty().indices.map { p -> mapOf("rank" to p + 1, "rewards" to rewards(s, i + 1, p + 1)) }
                mapOf("activityGiftInfos" to JsonArray(), "level" to i + 1, "rankInfo" to places)
            } else emptyList()
            mapOf("currLevel" to r.level, "currValue" to r.coins, "isShow" to true, "levelInfo" to levels, "rewardInfo" to rewardInfo)
        }
        routes.get("activity/getRoomRocketTopUser") {
            val r = room(state, needLong("roomid"))
            r.given[int("level") ?: r.level].orEmpty().entries.sortedByDescending { it.value }.mapIndexed { i, (uid, coins) ->
                val u = state.users[uid]
                mapOf("rank" to i + 1, "coins" to coins, "uid" to uid, "name" to u?.nickname.orEmpty(), "avatarUrl" to u?.avatar.orEmpty())
            }
        }
        routes.get("activity/getRoomRocketRewardInfo") {
            val page = (int("currentPage") ?: 1).coerceAtLeast(1)
            val size = (int("size") ?: 20).coerceAtLeast(1)
            val mine = of(state).records[me.uid].orEmpty().sortedByDescending { it.createTime }
            mapOf("records" to mine.drop((page - 1) * size).take(size), "current" to page)
        }
        routes.get("activity/getRoomRocketRewardInfoByLevelNew") {
            val roomId = needLong("roomid")
            val level = int("level") ?: 1
            room(state, roomId).finished[level]?.let { mapOf("level" to level, "rankInfo" to it, "roomid" to roomId) }
        }
    }
}
