/* Tests of the games as the room area carries them: a room's Ludo game in its seats' push, a game channel joined as a room. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.room.join
import server.room.member
import server.room.mic
import server.room.notify
import server.room.ok
import server.room.owner

class RoomWiringTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun startedLudoShowsInTheRoomsSeats() {
        val a = t.owner()
        val b = t.member()
        b.join(a.uid).ok()
        a.mic(a.uid, 2, 1).ok()
        t.post("game/ludo/init", mapOf("gameRoomId" to a.uid, "gameType" to 1, "maxPlayerCount" to 2, "gameFee" to 0), a.token).ok()
        t.post("game/ludo/player/join", mapOf("jaldeVik" to 1, "micUid" to a.uid, "roomId" to a.uid), a.token).ok()
        t.post("game/ludo/player/join", mapOf("jaldeVik" to 2, "micUid" to b.uid, "roomId" to a.uid), b.token).ok()
        t.post("game/ludo/start", mapOf("roomId" to a.uid), a.token).ok()
        val push = b.notify("MIC_PUSH") { it.getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode").get("ludoGameInfo")?.asJsonObject?.get("gameStatus")?.asInt == 2 }!!
        val ludo = push.getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode").getAsJsonObject("ludoGameInfo")
        assertEquals(listOf(a.uid, b.uid), ludo.getAsJsonArray("gamePlayers").map { it.asJsonObject.get("playerId").asLong })
        // b joined the game on seat 2 and sits there in the room.
        assertEquals(b.uid, push.getAsJsonObject("micInfo").getAsJsonObject("micInfos").getAsJsonObject("2").get("micUid").asLong)
        assertEquals(ludo.get("gameMeta").asString, b.notify("game_ludo_start")!!.get("gameMeta").asString)
        val got = b.socket.request("MIC_GET_REQUEST", mapOf("roomId" to a.uid)).ok().getAsJsonObject("data")
        assertEquals(2, got.getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode").getAsJsonObject("ludoGameInfo").get("gameStatus").asInt)
    }

    @Test
    fun guessPlayersSitOnTheRoomsSeats() {
        val a = t.owner()
        t.post("gamePlatform/guess/player/join", mapOf("jaldeVik" to 0, "roomId" to a.uid), a.token).ok()
        val mic = a.socket.request("MIC_GET_REQUEST", mapOf("roomId" to a.uid)).ok().getAsJsonObject("data").getAsJsonObject("micInfo")
        assertEquals(a.uid, mic.getAsJsonObject("micInfos").getAsJsonObject("1").get("micUid").asLong)
        val guess = mic.getAsJsonObject("micModeInfo").getAsJsonObject("mode").getAsJsonObject("guessAnswerGameInfo")
        assertEquals(1, guess.getAsJsonArray("gamePlayers")[0].asJsonObject.get("micIndex").asInt)
        t.post("gamePlatform/guess/player/kick", mapOf("jaldeVik" to 1, "micUid" to a.uid, "roomId" to a.uid), a.token).ok()
        val after = a.socket.request("MIC_GET_REQUEST", mapOf("roomId" to a.uid)).ok().getAsJsonObject("data").getAsJsonObject("micInfo")
        assertEquals(0L, after.getAsJsonObject("micInfos").getAsJsonObject("1").get("micUid").asLong)
    }

    @Test
    fun micVersionsGrowAcrossRooms() {
        // The app's mic grab listener keeps the last version it saw, also when the user goes to another room.
        val a = t.owner()
        a.mic(a.uid, 2, 1).ok()
        val first = a.notify("MIC_PUSH")!!.getAsJsonObject("micInfo").get("micVersion").asLong
        val b = t.owner("Room B")
        b.mic(b.uid, 2, 1).ok()
        assertTrue(b.notify("MIC_PUSH")!!.getAsJsonObject("micInfo").get("micVersion").asLong > first)
    }

    @Test
    fun brainStormChannelIsJoinedAsARoom() {
        val a = t.member()
        val b = t.member()
        val config = mapOf("gameConfigInfo" to mapOf("game" to BrainStorm.GAME, "gameType" to 1, "gameMode" to 1, "playerCount" to 2, "channelType" to 1, "gameFee" to 0))
        val team = t.post("gamePlatform/team/init", config, a.token).ok().getAsJsonObject("data")
        val channel = team.get("channel").asLong
        t.post("gamePlatform/player/join", mapOf("teamCode" to team.get("teamCode").asString, "gameRoomType" to 1), b.token).ok()
        a.join(channel).ok()
        t.post("gamePlatform/team/start", mapOf("teamCode" to team.get("teamCode").asString), a.token).ok()
        val push = a.notify("MIC_PUSH") { it.get("roomId").asLong == channel }!!
        assertEquals(1, push.getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode").getAsJsonObject("brainGameInfo").get("round").asInt)
    }
}
