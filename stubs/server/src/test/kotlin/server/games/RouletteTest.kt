/* Tests of the games area's room roulette: bets, the cancelled round's refund, the winner's pot and the owner's rebate. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import server.TestServer

class RouletteTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun rouletteBetsWeedOutAndPay() {
        val (owner, to) = t.newUser()
        val (a, ta) = t.newUser(coins = 100)
        val (b, tb) = t.newUser(coins = 100)
        val (_, tc) = t.newUser(coins = 10)
        val room = owner.uid
        synchronized(t.state) { Roulette.config(t.state).apply { betMillis = 300; spinMillis = 50 }; listOf(owner, a, b).forEach { t.state.presence.join(it.uid, room) } }
        val so = t.socket(to)
        val sa = t.socket(ta)
        // Alone in a round: it is cancelled and the bet comes back.
        t.post("solnoto/betting", mapOf("coins" to 100, "roomid" to room), ta)
        assertEquals(0L, a.coins)
        assertEquals(100, sa.notify("SUPER_WINNER_REFUND_NOTIFY")!!.get("amount").asInt)
        assertNotNull(so.notify("SUPER_WINNER_CANCEL_NOTIFY"))
        assertEquals(a.uid, so.notify("SUPER_WINNER_BET_NOTIFY")!!.get("uid").asLong)
        assertEquals(100L, a.coins)
        // Two players: one is weeded out, the other wins 200 less 10% and the owner's 5%.
        t.post("solnoto/betting", mapOf("coins" to 100, "roomid" to room), ta)
        assertEquals(518, t.post("solnoto/betting", mapOf("coins" to 100, "roomid" to room), tc).get("code").asInt)
        assertEquals(500, t.post("solnoto/betting", mapOf("coins" to 100, "roomid" to room), ta).get("code").asInt)
        t.post("solnoto/betting", mapOf("coins" to 100, "roomid" to room), tb)
        assertNotNull(so.notify("SUPER_WINNER_BET_NOTIFY"))
        assertEquals(b.uid, so.notify("SUPER_WINNER_BET_NOTIFY")!!.get("uid").asLong)
        assertEquals(2, t.get("solnoto/getSolnoToInfo", mapOf("roomid" to room), ta).getAsJsonObject("data").get("playerCount").asInt)
        assertEquals(2, so.notify("SUPER_WINNER_RESULT_NOTIFY")!!.get("type").asInt)
        val win = so.notify("SUPER_WINNER_RESULT_NOTIFY")!!
        assertEquals(170, win.get("coins").asInt)
        assertEquals(10, so.notify("SUPER_WINNER_ROOM_OWNER_NOTIFY")!!.get("coins").asInt)
        assertEquals(170L, a.coins + b.coins)
        assertEquals(win.get("uid").asLong, t.get("solnoto/getLotteryResult", mapOf("roomid" to room), ta).getAsJsonObject("data").get("uid").asLong)
    }
}
