/* Tests of the games area's cocos game platform: matching, teams, exit and the records it keeps. */
package server.games

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class PlatformTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    private fun config(fee: Int, players: Int = 2, game: Int = 1) = mapOf(
        "gameConfigInfo" to mapOf("game" to game, "gameType" to 1, "gameMode" to 1, "playerCount" to players, "channelType" to 1, "gameFee" to fee),
    )

    private fun code(e: JsonObject) = e.get("code").asInt

    @Test
    fun singleMatchFillsATableTakesTheFeesAndStartsTheGame() {
        val (a, ta) = t.newUser(coins = 300)
        val (b, tb) = t.newUser(coins = 300)
        val sa = t.socket(ta)
        val sb = t.socket(tb)
        val first = t.post("gamePlatform/match/single/add", config(100), ta)
        assertEquals(0, code(first))
        assertEquals(200, first.getAsJsonObject("data").getAsJsonArray("gameRewardInfoList")[0].asJsonObject.get("reward").asInt)
        assertNotNull(sa.notify("GAME_LUDO_MATCH_START"))
        t.post("gamePlatform/match/single/add", config(100), tb)
        val success = sb.notify("GAME_LUDO_MATCH_SUCCESS")!!
        assertEquals(listOf(a.uid, b.uid), success.getAsJsonArray("gamePlayerInfoList").map { it.asJsonObject.get("playerId").asLong })
        val start = sa.notify("game_ludo_start")!!
        assertEquals(200L, a.coins)
        assertEquals(200L, b.coins)
        val playing = t.post("gamePlatform/common/playing", token = tb).getAsJsonObject("data")
        assertEquals(start.get("gameId").asString, playing.get("gameId").asString)
        // b leaves the started game: a, the last one in, wins both fees and the records say so.
        assertEquals(0, code(t.post("gamePlatform/common/player/exit", mapOf("gameId" to playing.get("gameId").asString), tb)))
        assertEquals(400L, a.coins)
        val dash = t.post("gamePlatform/common/dashboard", mapOf("gameType" to 1), ta).getAsJsonObject("data")
        assertEquals(1, dash.get("winNum").asInt)
        assertEquals(1, dash.get("totalPlayCount").asInt)
        assertEquals(1, t.post("gamePlatform/common/dashboard", mapOf("gameType" to 1), tb).getAsJsonObject("data").get("totalPlayCount").asInt)
        assertNull(t.post("gamePlatform/common/playing", token = ta).get("data")?.takeUnless { it.isJsonNull })
    }

    @Test
    fun matchRefusalsCancelAndTimeout() {
        val (_, ta) = t.newUser(coins = 50)
        val sa = t.socket(ta)
        assertEquals(518, code(t.post("gamePlatform/match/single/add", config(100), ta)))
        assertEquals(3074, code(t.post("gamePlatform/match/single/exit", token = ta)))
        t.post("gamePlatform/match/single/add", config(0), ta)
        assertEquals(3077, code(t.post("gamePlatform/match/single/add", config(0), ta)))
        assertEquals(0, code(t.post("gamePlatform/match/single/exit", token = ta)))
        val cancelSeq = sa.notify("GAME_LUDO_MATCH_CANCEL")!!.get("seqId").asLong
        // No opponent in time: the match fails.
        synchronized(t.state) { Platform.of(t.state).matchMillis = 200 }
        t.post("gamePlatform/match/single/add", config(0), ta)
        val fail = sa.notify("GAME_LUDO_MATCH_FAIL")!!
        assertEquals("no opponent found", fail.get("message").asString)
        // The new table's notifies go on from the last one's seqId (the app drops any not above the last it saw).
        assertTrue(fail.get("seqId").asLong > cancelSeq)
        assertEquals(3074, code(t.post("gamePlatform/match/single/exit", token = ta)))
    }

    @Test
    fun teamByCodeJoinKickAndStart() {
        val (a, ta) = t.newUser(coins = 100)
        val (b, tb) = t.newUser(coins = 100)
        val (_, tc) = t.newUser(coins = 10)
        val sa = t.socket(ta)
        val sb = t.socket(tb)
        val team = t.post("gamePlatform/team/init", config(50, players = 4, game = 3), ta).getAsJsonObject("data")
        val code = team.get("teamCode").asString
        assertEquals(531, code(t.post("gamePlatform/player/join", mapOf("teamCode" to "0", "gameRoomType" to 1), tb)))
        assertEquals(518, code(t.post("gamePlatform/player/join", mapOf("teamCode" to code, "gameRoomType" to 1), tc)))
        val joined = t.post("gamePlatform/player/join", mapOf("teamCode" to code, "gameRoomType" to 1), tb).getAsJsonObject("data")
        assertEquals(2, joined.getAsJsonArray("gamePlayerInfoList").size())
        assertNotNull(sa.notify("GAME_LUDO_PLAYER_CHANGE"))
        val gameId = t.post("gamePlatform/common/playing", token = ta).getAsJsonObject("data").get("gameId").asString
        assertEquals(502, code(t.post("gamePlatform/team/kick", mapOf("teamCode" to code, "playerId" to a.uid, "gameId" to gameId), tb)))
        assertEquals(0, code(t.post("gamePlatform/team/kick", mapOf("teamCode" to code, "playerId" to b.uid, "gameId" to gameId), ta)))
        assertEquals(b.uid, sb.notify("GAME_LUDO_TEAM_KICK")!!.get("playerId").asLong)
        assertEquals(500, code(t.post("gamePlatform/team/start", mapOf("teamCode" to code), ta)))
        t.post("gamePlatform/player/join", mapOf("teamCode" to code, "gameRoomType" to 1), tb)
        assertEquals(0, code(t.post("gamePlatform/team/start", mapOf("teamCode" to code), ta)))
        assertNotNull(sb.notify("game_okey101_start"))
        assertEquals(50L, b.coins)
        // The Okey101 game ends when a leaves: b wins, both get the end notify, b's history has it.
        t.post("gamePlatform/common/player/exit", mapOf("gameId" to gameId), ta)
        assertEquals(b.uid, sb.notify("GAME_OKEY101_END")!!.getAsJsonArray("gamePlayers")[0].asJsonObject.get("playerId").asLong)
        assertEquals(true, t.post("gamePlatform/okey101/history", token = tb).getAsJsonArray("data")[0].asJsonObject.get("isWinner").asBoolean)
    }

    @Test
    fun brainStormRoundsScoreAnswersAndPayTheBest() {
        val (a, ta) = t.newUser(coins = 100)
        val (b, tb) = t.newUser(coins = 100)
        synchronized(t.state) { BrainStorm.config(t.state).apply { question = 3000; settle = 20 } }
        val sa = t.socket(ta)
        t.post("gamePlatform/match/single/add", config(50, game = 6), ta)
        t.post("gamePlatform/match/single/add", config(50, game = 6), tb)
        val start = sa.notify("game_brain_start")!!
        val gameId = start.get("gameId").asString
        val channel = start.get("channel").asLong
        // Round 1's right choice is 0: a scores, b does not; a choice counts once.
        assertEquals(0, code(t.post("gamePlatform/gamebrain_answer/v1/answer", mapOf("gameId" to gameId, "round" to 1, "select" to listOf(0)), ta)))
        assertEquals(500, code(t.post("gamePlatform/gamebrain_answer/v1/answer", mapOf("gameId" to gameId, "round" to 1, "select" to listOf(1)), ta)))
        t.post("gamePlatform/gamebrain_answer/v1/answer", mapOf("gameId" to gameId, "round" to 1, "select" to listOf(1)), tb)
        synchronized(t.state) { BrainStorm.config(t.state).question = 20 }
        val until = System.currentTimeMillis() + 8000
        fun info() = synchronized(t.state) { BrainStorm.gameInfo(t.state, channel)!! }
        while (info()["gameStage"] != 3 && System.currentTimeMillis() < until) Thread.sleep(20)
        @Suppress("UNCHECKED_CAST")
        val over = info()["gameOverData"] as Map<String, Any>
        assertEquals(a.uid, (over["players"] as List<GamePlayer>)[0].playerId)
        assertEquals(150L, a.coins)
        assertEquals(50L, b.coins)
    }
}
