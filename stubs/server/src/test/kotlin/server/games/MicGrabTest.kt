/* Tests of the games area's mic grab game: ready, start, the grab, the sung part's result, the game's ranking. */
package server.games

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class MicGrabTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    private fun round() = synchronized(t.state) { JsonParser.parseString(RoomGames.modeInfo(t.server, 8, micGrab = true)["gameInfo"] as String).asJsonObject }

    private fun waitStatus(status: Int) {
        val until = System.currentTimeMillis() + 5000
        while (round().get("status").asInt != status && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(status, round().get("status").asInt)
    }

    @Test
    fun micGrabRoundAndRanking() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        synchronized(t.state) { MicGrab.config(t.state).apply { countDown = 30; show = 30; singPart = 100; grab = 3000; rounds = 1 }; t.state.presence.join(a.uid, 8) }
        val sa = t.socket(ta)
        val game = mapOf("gameId" to round().get("gameId").asString, "roomId" to 8)
        t.post("game/mic_grab/ready", game, ta)
        assertEquals(500, t.post("game/mic_grab/start", game, ta).get("code").asInt)
        t.post("game/mic_grab/ready", game, tb)
        assertEquals(1, synchronized(t.state) { RoomGames.seatInfo(t.state, 8, b.uid)!!["userGameStatus"] })
        // The first one ready is the starter the app gives the start button to.
        assertEquals(a.uid, synchronized(t.state) { RoomGames.modeInfo(t.server, 8, micGrab = true)["gameStarter"] })
        assertEquals(502, t.post("game/mic_grab/start", game, tb).get("code").asInt)
        assertEquals(0, t.post("game/mic_grab/start", game, ta).get("code").asInt)
        waitStatus(6)
        synchronized(t.state) { MicGrab.config(t.state).singPart = 3000 }
        assertEquals(502, t.post("game/mic_grab", game + ("roundNo" to 1), ta).get("code").asInt)
        assertEquals(0, t.post("game/mic_grab", game + ("roundNo" to 1), tb).get("code").asInt)
        assertEquals(b.uid, round().get("singerUid").asLong)
        waitStatus(8)
        t.post("game/mic_grab/sing_finish", game + ("roundNo" to 1), tb)
        var stat = sa.notify("MIC_COMMON_STAT_PUSH")
        while (stat != null && stat.getAsJsonObject("micUserValueStat").getAsJsonObject("${b.uid}").get("value").asInt == 0) stat = sa.notify("MIC_COMMON_STAT_PUSH")
        assertEquals(1, stat!!.getAsJsonObject("micUserValueStat").getAsJsonObject("${b.uid}").get("statRank").asInt)
        val results = sa.notify("GAME_MIC_GRAB_RESULT_LIST")!!.getAsJsonArray("resultList")
        assertEquals(b.uid, results[0].asJsonObject.get("playerId").asLong)
        assertEquals(100, results[0].asJsonObject.get("singSuccessRatio").asInt)
        assertEquals(1, round().get("status").asInt)
    }

    @Test
    fun signedSingersSendRecordingsForReview() {
        val (a, ta) = t.newUser()
        val song = mapOf("author" to "Author 1", "songId" to 1, "lyric" to listOf("l"), "partOneDuration" to 15, "partOneUrl" to "u1",
            "partTwoDuration" to 15, "partTwoUrl" to "u2", "songName" to "Song 1")
        assertEquals(false, t.get("game/mic_grab/song/isAnchor", token = ta).get("data").asBoolean)
        assertEquals(502, t.post("game/mic_grab/song/update", song, ta).get("code").asInt)
        // A signed anchor (the profile area's) is a signed singer.
        synchronized(t.state) { server.profile.AnchorHandlers.of(t.state, a.uid).agencyId = 1 }
        assertEquals(true, t.get("game/mic_grab/song/isAnchor", token = ta).get("data").asBoolean)
        assertEquals(0, t.post("game/mic_grab/song/update", song, ta).get("code").asInt)
        val record = t.post("game/mic_grab/song/userAddRecord", mapOf("pageNum" to 1, "pageSize" to 20), ta)
            .getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject
        assertEquals("Song 1", record.get("songName").asString)
        assertEquals(0, record.get("status").asInt)
    }
}
