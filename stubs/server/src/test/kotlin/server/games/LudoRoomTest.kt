/* Tests of the games area's Ludo room game: setup, seats, start with fees, the last one in wins. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class LudoRoomTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun roomLudoSetupJoinStartAndQuit() {
        val (a, ta) = t.newUser(coins = 100)
        val (b, tb) = t.newUser(coins = 100)
        val (c, tc) = t.newUser(coins = 10)
        val room = mapOf("roomId" to 5)
        t.post("game/ludo/init", mapOf("gameRoomId" to 5, "gameType" to 1, "maxPlayerCount" to 4, "gameFee" to 50, "gameCreator" to "${a.uid}"), ta)
        t.post("game/ludo/player/join", mapOf("jaldeVik" to 0, "micUid" to a.uid, "roomId" to 5), ta)
        // An invitee is asked to join the game (a game invite with the room's Ludo game).
        val sc = t.socket(tc)
        t.post("game/ludo/player/invite/join", mapOf("jaldeVik" to 2, "playerIds" to listOf(c.uid), "roomId" to 5), ta)
        val invite = sc.notify("USER_MIC_INVITED_NOTIFY")!!
        assertEquals(2, invite.get("notifyType").asInt)
        assertEquals(50, invite.getAsJsonObject("micModeInfo").getAsJsonObject("mode").getAsJsonObject("ludoGameInfo").get("gameFee").asInt)
        assertEquals(518, t.post("game/ludo/player/join", mapOf("jaldeVik" to 2, "micUid" to c.uid, "roomId" to 5), tc).get("code").asInt)
        assertEquals(500, t.post("game/ludo/start", room, ta).get("code").asInt)
        t.post("game/ludo/player/join", mapOf("jaldeVik" to 1, "micUid" to b.uid, "roomId" to 5), tb)
        assertEquals(502, t.post("game/ludo/start", room, tb).get("code").asInt)
        assertEquals(4045, t.post("game/ludo/player/kick", mapOf("jaldeVik" to 0, "micUid" to a.uid, "roomId" to 5), ta).get("code").asInt)
        val started = t.post("game/ludo/start", room, ta).getAsJsonObject("data")
        assertEquals(2, started.get("gameStatus").asInt)
        assertEquals(listOf(a.uid, b.uid), synchronized(t.state) { LudoRoom.gameInfo(t.state, 5)!!.gamePlayers.map { it.playerId } })
        assertEquals(50L, b.coins)
        t.post("ludo/quit?game_meta_data=m", mapOf<String, Any>(), tb)
        assertEquals(150L, a.coins)
        assertEquals(3, synchronized(t.state) { LudoRoom.gameInfo(t.state, 5)!!.gameStatus })
    }
}
