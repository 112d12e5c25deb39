/* Tests of what a gift sent counts in the other areas: the room's board and rocket, the giver's wealth, experience and
 * stickers, the receiver's gift notice, family scores, a couple's bless gifts and the couple boards. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.room.join
import server.room.member
import server.room.notify
import server.room.ok
import server.room.owner

class GiftWiringTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aGiftInARoomCountsForTheRoomTheGiverAndTheReceiver() {
        val owner = t.owner()
        val guest = t.member().also { it.join(owner.uid).ok() }
        synchronized(t.state) { t.state.users.getValue(guest.uid).coins = 1000 }
        // ten of Gift 1 (10 coins each): the seed's sticker 3 unlocks at ten of it
        t.post("gift/send", mapOf("roomId" to owner.uid, "giftId" to 1, "giftCount" to 10, "receivers" to listOf(owner.uid)), guest.token).ok()
        assertNotNull(owner.notify("ROOM_CONTRIBUTE_UPDATE_NOTIFY") { it.get("coins").asLong == 100L })
        assertEquals(100L, t.get("activity/getRoomRocketInfo", mapOf("roomid" to owner.uid), guest.token).ok().getAsJsonObject("data").get("currValue").asLong)
        assertEquals(3L, guest.notify("STICKER_PACK_UNLOCK_EVENT")!!.get("emojiId").asLong)
        // 100 coins spent: wealth 100, and experience 100 by coins2Exp 1.0 (level 1)
        assertEquals(1, guest.notify("URI_LEVEL_UP_NOTIFY")!!.get("newLevel").asInt)
        val me = t.get("user/getUserInfoByUid/${guest.uid}", token = guest.token).ok().getAsJsonObject("data")
        assertEquals(100L, me.getAsJsonObject("wealthLevelInfo").get("score").asLong)
        val notices = t.get("im/commonMessage/getList", mapOf("messageType" to 1), owner.token).ok().getAsJsonObject("data").getAsJsonArray("records")
        assertEquals(1, notices.size())
    }

    @Test fun aGiftToOnesCoupleIsABlessingAndCountsForTheFamily() {
        val (a, ta) = t.newUser(5000)
        val (b, tb) = t.newUser()
        t.post("user/inviteIntimacy", mapOf("uid" to b.uid, "type" to 1), ta).ok()
        t.post("user/inviteIntimacy", mapOf("uid" to a.uid, "type" to 1), tb).ok()
        t.post("family/createFamily", mapOf("name" to "Family 1", "coverUrl" to "c", "announcement" to "a", "tag" to "t"), ta).ok()
        t.post("gift/send", mapOf("giftId" to 2, "giftCount" to 2, "receivers" to listOf(b.uid)), ta).ok()

        val points = t.get("family/getUserFamilyDailyPoints", token = ta).ok().getAsJsonArray("data")[0].asJsonObject
        assertEquals(100L, points.getAsJsonObject("scoreMap").get("1").asLong)
        val bless = t.get("user/getCpBlessGiftList", mapOf("uid" to b.uid), tb).ok().getAsJsonArray("data")[0].asJsonObject
        assertEquals("Gift 2", bless.get("giftName").asString)
        assertTrue(bless.get("giftIcon").asString.endsWith("files/gift_2.png"))
        assertEquals(a.uid, bless.get("sendUid").asLong)

        fun board(type: Int) = t.post("rankboard/get", mapOf("boardInfo" to mapOf("range" to 1, "type" to type, "time" to 3)), tb).ok().getAsJsonObject("data")
        val blessings = board(5)
        assertEquals(100L, blessings.getAsJsonArray("cpBoardRankInfos")[0].asJsonObject.get("sweetValue").asLong)
        val mine = blessings.getAsJsonObject("cpUserRankInfo")
        assertEquals("${b.uid},${a.uid}", mine.get("uid").asString)
        assertEquals(1, mine.getAsJsonArray("members")[0].asJsonObject.get("rank").asInt)
        // no time on the mic together yet: no intimacy, so the happiness board is empty
        assertEquals(0, board(4).getAsJsonArray("cpBoardRankInfos").size())
        // one with no couple has no entry of its own
        assertNull(t.post("rankboard/get", mapOf("boardInfo" to mapOf("range" to 1, "type" to 5, "time" to 3)), t.newUser().second)
            .ok().getAsJsonObject("data").get("cpUserRankInfo"))
    }
}
