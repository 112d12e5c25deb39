/* Tests of the games area's guess game: seats, ready, a round's grab and answer, the game's end, energy and matching. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class GuessGameTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    private fun info() = synchronized(t.state) { GuessGame.gameInfo(t.state, 4)!! }

    /** Up to a whole default rush (10 s): the answer's 50 ms settlement can start the next rush before the test shortens it. */
    private fun waitStage(stage: Int) {
        val until = System.currentTimeMillis() + 15_000
        while (info()["gameStage"] != stage && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(stage, info()["gameStage"])
    }

    @Test
    fun guessGameRoundGrabAnswerAndEnd() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (_, tc) = t.newUser()
        synchronized(t.state) { GuessGame.config(t.state).apply { roundStart = 50; settle = 50; rounds = 1 }; t.state.presence.join(b.uid, 4) }
        val sb = t.socket(tb)
        val sc = t.socket(tc)
        t.post("gamePlatform/guess/player/join", mapOf("jaldeVik" to 0, "roomId" to 4), ta)
        assertEquals(500, t.post("gamePlatform/guess/player/join", mapOf("jaldeVik" to 1, "roomId" to 4), tb).get("code").asInt)
        t.post("gamePlatform/guess/player/join", mapOf("jaldeVik" to 2, "roomId" to 4), tb)
        // A match finds the room with free seats.
        t.post("gamePlatform/match/singleRoom/add", mapOf("seqid" to 1, "lang" to "en", "gameConfigInfo" to mapOf("game" to 7)), tc)
        assertEquals(4L, sc.notify("URI_MATCH_ROOM_NOTIFY")!!.get("roomId").asLong)
        assertEquals(502, t.post("gamePlatform/guess/readyGame", mapOf("gameId" to "", "op" to 1, "roomId" to 4), tc).get("code").asInt)
        t.post("gamePlatform/guess/readyGame", mapOf("gameId" to "", "op" to 1, "roomId" to 4), ta)
        assertEquals(0, info()["gameStage"])
        t.post("gamePlatform/guess/readyGame", mapOf("gameId" to "", "op" to 1, "roomId" to 4), tb)
        waitStage(3)
        val game = mapOf("gameId" to info()["gameId"]!!, "round" to 1)
        assertEquals(true, t.post("gamePlatform/gameguess_answer/v1/grab", game + ("uid" to a.uid), ta).getAsJsonObject("data").get("isFirst").asBoolean)
        assertEquals(false, t.post("gamePlatform/gameguess_answer/v1/grab", game + ("uid" to b.uid), tb).getAsJsonObject("data").get("isFirst").asBoolean)
        assertEquals(a.uid, sb.notify("game_guess_grab_result")!!.get("uid").asLong)
        val answer = game + mapOf("isFinal" to true, "lang" to "en", "select" to listOf("answer 1-1"), "uid" to b.uid)
        assertEquals(502, t.post("gamePlatform/gameguess_answer/v1/answer", answer, tb).get("code").asInt)
        val res = t.post("gamePlatform/gameguess_answer/v1/answer", answer, ta).getAsJsonObject("data")
        assertEquals(1.0, res.getAsJsonObject("matchResult").get("answer 1-1").asDouble, 0.0)
        // After the rushes and settlements the one round is over; a won with the first answer's 30.
        synchronized(t.state) { GuessGame.config(t.state).rush = 50 }
        // b leaves the running game through the common player exit, as the guess room's exit does.
        assertEquals(0, t.post("gamePlatform/common/player/exit", mapOf("gameId" to game["gameId"]!!), tb).get("code").asInt)
        waitStage(6)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(a.uid), (info()["overData"] as Map<String, Any>)["winners"])
        assertEquals(4, t.post("gamePlatform/guess/todayEnergy", token = ta).getAsJsonObject("data").get("energy").asInt)
        assertTrue(t.post("gamePlatform/guess/restart", mapOf("roomId" to 4), ta).get("code").asInt == 0)
        assertEquals(3003, t.post("gamePlatform/guess/restart", mapOf("roomId" to 4), ta).get("code").asInt)
    }

    @Test
    fun guessSeatsNotReadyInTimeAreKicked() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (c, tc) = t.newUser()
        synchronized(t.state) { GuessGame.config(t.state).apply { readyWait = 200; roundStart = 5000 } }
        val sc = t.socket(tc)
        listOf(ta, tb, tc).forEachIndexed { i, tok -> t.post("gamePlatform/guess/player/join", mapOf("jaldeVik" to i + 1, "roomId" to 4), tok) }
        t.post("gamePlatform/guess/readyGame", mapOf("gameId" to "", "op" to 1, "roomId" to 4), ta)
        t.post("gamePlatform/guess/readyGame", mapOf("gameId" to "", "op" to 1, "roomId" to 4), tb)
        assertEquals(0, sc.notify("URI_GUESS_KICK_MIC_COUNTDOWN_NOTIFY")!!.get("countDownSec").asInt)
        assertEquals(true, sc.notify("URI_GAME_AUTO_KICK_MIC_NOTIFY")!!.get("fromSystem").asBoolean)
        // c lost the seat; a and b, both ready, play.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(a.uid, b.uid), (info()["gamePlayers"] as List<GamePlayer>).map { it.playerId })
        assertEquals(1, info()["gameStage"])
    }
}
