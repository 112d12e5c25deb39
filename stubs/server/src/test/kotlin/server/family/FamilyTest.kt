/* Tests of the server's family area: a family's life (create, apply, review, leave, remove) and its boards. */
package server.family

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.core.ApiError
import server.core.Call

class FamilyTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    private fun create(token: String, name: String, joinMode: Int = 0) =
        t.post("family/createFamily", mapOf("name" to name, "coverUrl" to "c", "announcement" to "a", "tag" to "t", "joinMode" to joinMode, "requirementLevel" to 0), token)

    /** family/removeMember/{memberUid} through its handler (the path template is matched by the core). */
    private fun removeMember(uid: Long, member: Long): Any? {
        val h = t.server.routes.http.getValue("POST family/removeMember/{memberUid}")
        val params = JsonObject().apply { addProperty("memberUid", member) }
        return synchronized(t.state) { h(Call(t.server, "family/removeMember/$member", params, emptyMap(), uid)) }
    }

    @Test
    fun createApplyReviewLeave() {
        val (owner, ot) = t.newUser(coins = 1500)
        val (member, mt) = t.newUser()
        val family = create(ot, "Family 1", joinMode = 1).getAsJsonObject("data")
        assertEquals(500, owner.coins)
        assertTrue(family.get("isOwner").asBoolean)
        val id = family.get("familyId").asLong

        // Review mode: the join is an application (data null) that the owner sees and accepts.
        val join = t.post("family/joinLeaveFamily", mapOf("familyId" to id, "type" to 1), mt)
        assertEquals(0, join.get("code").asInt)
        assertTrue(join.get("data")?.isJsonNull ?: true)
        assertEquals(1, t.get("family/getApplyJoinFamilyNum", token = ot).get("data").asInt)
        val record = t.get("family/getApplyJoinFamilyRecords", mapOf("currentPage" to 1), ot).getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject
        assertEquals(member.uid, record.get("uid").asLong)
        assertEquals(0, t.post("family/adminReview", mapOf("requestId" to record.get("id").asInt, "op" to 1), ot).get("code").asInt)

        val seen = t.get("family/getUserFamilyInfo", mapOf("toUid" to member.uid), mt).getAsJsonObject("data")
        assertTrue(seen.get("isMember").asBoolean)
        assertEquals(2, seen.get("memberCount").asInt)
        assertEquals(2, t.get("family/getFamilyMembers", token = mt).getAsJsonArray("data").size())
        // The family's rooms are its members' own rooms, as the room area shows them.
        t.post("room/create", mapOf("roomName" to "Room 1"), mt)
        val room = t.get("family/getFamilyRoom", mapOf("familyId" to id), ot).getAsJsonObject("data").getAsJsonArray("roomInfos")[0].asJsonObject
        assertEquals(member.uid, room.get("roomId").asLong)
        assertEquals("Room 1", room.get("name").asString)

        // A member leaves; the owner may not.
        assertEquals(0, t.post("family/joinLeaveFamily", mapOf("familyId" to id, "type" to 2), mt).get("code").asInt)
        assertEquals(531, t.get("family/getUserFamilyInfo", mapOf("toUid" to member.uid), mt).get("code").asInt)
        assertEquals(502, t.post("family/joinLeaveFamily", mapOf("familyId" to id, "type" to 2), ot).get("code").asInt)
    }

    @Test
    fun refusedCalls() {
        val (_, poor) = t.newUser(coins = 10)
        assertEquals(518, create(poor, "Family 1").get("code").asInt)
        val (owner, ot) = t.newUser(coins = 5000)
        val (other, xt) = t.newUser(coins = 5000)
        val id = create(ot, "Family 1").getAsJsonObject("data").get("familyId").asLong
        assertEquals(721, create(ot, "Family 2").get("code").asInt)
        assertEquals(723, create(xt, "family 1").get("code").asInt)
        assertEquals(5000, other.coins) // a refused create costs nothing

        // A level the user lacks refuses the join; free join, then the owner's powers stay the owner's.
        t.post("family/updateFamily", mapOf("requirementLevel" to 1), ot)
        assertEquals(724, t.post("family/joinLeaveFamily", mapOf("familyId" to id, "type" to 1), xt).get("code").asInt)
        t.post("family/updateFamily", mapOf("requirementLevel" to 0), ot)
        t.post("family/joinLeaveFamily", mapOf("familyId" to id, "type" to 1), xt)
        assertEquals(502, t.get("family/getApplyJoinFamilyNum", token = xt).get("code").asInt)
        assertEquals(502, t.post("family/updateFamily", mapOf("name" to "Family 3"), xt).get("code").asInt)
        assertEquals(502, runCatching { removeMember(other.uid, owner.uid) }.exceptionOrNull().let { (it as ApiError).code })
        removeMember(owner.uid, other.uid)
        assertEquals(1, t.get("family/getUserFamilyInfo", mapOf("familyId" to id), ot).getAsJsonObject("data").get("memberCount").asInt)
    }

    @Test
    fun boardsCountTheMembersScores() {
        val (a, at) = t.newUser(coins = 5000)
        val (b, bt) = t.newUser(coins = 5000)
        val fa = create(at, "Family 1").getAsJsonObject("data").get("familyId").asLong
        val fb = create(bt, "Family 2").getAsJsonObject("data").get("familyId").asLong
        val families = FamilyArea.of(t.server).families
        synchronized(t.state) {
            families.addScore(a.uid, 1, 10)
            families.addScore(b.uid, 2, 30)
        }
        val today = java.time.LocalDate.now().toString()
        val daily = t.post("family/getSeasonRankBoard", mapOf("date" to today, "rankType" to 1), at).getAsJsonObject("data")
        assertEquals(fb, daily.getAsJsonArray("rankList")[0].asJsonObject.get("id").asLong)
        assertEquals(2, daily.getAsJsonObject("myFamilyRank").get("rank").asInt)
        val season = t.post("family/getSeasonRankBoard", mapOf("date" to "", "season" to 0, "rankType" to 3), at).getAsJsonObject("data")
        assertEquals(30, season.getAsJsonArray("rankList")[0].asJsonObject.get("score").asLong)
        val star = t.get("family/getFamilyStar", mapOf("familyId" to fa), at).getAsJsonArray("data")[0].asJsonObject
        assertEquals(a.uid, star.get("uid").asLong)
        val points = t.get("family/getUserFamilyDailyPoints", token = at).getAsJsonArray("data")[0].asJsonObject
        assertEquals(10, points.getAsJsonObject("scoreMap").get("1").asInt)

        // A month that is over gives its top families a tag.
        val lastMonth = java.time.LocalDate.now().minusMonths(1)
        synchronized(t.state) { families.addScore(a.uid, 1, 5, lastMonth) }
        val tags = t.get("family/getUserFamilyInfo", mapOf("familyId" to fa), at).getAsJsonObject("data").getAsJsonArray("tags")
        assertTrue(tags.any { it.asJsonObject.get("month").asString == lastMonth.toString().take(7) && it.asJsonObject.get("ranking").asInt == 1 })
    }

    /** A gift that puts a family first on the day's board is announced in the rooms (the app's TopFamilyRoomEffectComp shows it). */
    @Test
    fun theDaysNewTopFamilyIsAnnouncedInRooms() {
        val (owner, ot) = t.newUser(coins = 1000)
        val (_, ft) = t.newUser(coins = 100)
        val (_, gt) = t.newUser()
        val id = create(ot, "Family 1").getAsJsonObject("data").get("familyId").asLong
        t.socket(gt).use { guest ->
            t.post("room/join", mapOf("roomId" to 100001), gt)
            t.post("gift/send", mapOf("giftId" to 1, "giftCount" to 1, "receivers" to listOf(owner.uid)), ft)
            val broadcast = guest.notify("GLOBAL_ROOM_BROADCAST")!!
            assertEquals("FAMILY_TOP_ROOM", broadcast.get("broadcastUri").asString)
            val top = broadcast.getAsJsonObject("familyTopRoomNotify")
            assertEquals(id, top.get("familyId").asLong)
            assertEquals(owner.uid, top.get("bestReceiverUid").asLong)
        }
    }
}
