/* Tests of the room area's list, create, my room, and entering and leaving a room (JOINROOM / LEAVEROOM). */
package server.room

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class RoomEntryTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun createdRoomIsMyRoomAndListedWithItsMembers() {
        val seeded = t.get("list/get", mapOf("listType" to 0, "offset" to 0, "limit" to 20), t.newUser().second).ok()
            .getAsJsonObject("data").getAsJsonArray("pageRoomIds").map { it.asLong }
        assertEquals(listOf(100001L, 100002L, 100003L), seeded)

        val owner = t.owner("Room A")
        val mine = t.get("room/myroom", token = owner.token).ok().getAsJsonObject("data").getAsJsonObject("roomInfo")
        assertEquals(owner.uid, mine.get("roomId").asLong)
        assertEquals("Room A", mine.get("name").asString)

        // The room with someone in it comes first; the next page starts after it.
        val page = t.get("list/get", mapOf("listType" to 0, "offset" to 0, "limit" to 2), owner.token).ok().getAsJsonObject("data")
        val first = page.getAsJsonArray("pageRoomInfos")[0].asJsonObject
        assertEquals(owner.uid, first.get("roomId").asLong)
        assertEquals(1L, first.get("persons").asLong)
        assertEquals(2, page.get("nextOffset").asInt)
        assertFalse(page.get("isEnd").asBoolean)

        val info = t.post("room/info", mapOf("roomIds" to listOf(owner.uid), "needRoomOnlineInfo" to true), owner.token).ok()
        assertEquals("Room A", info.getAsJsonObject("data").getAsJsonArray("roomInfos")[0].asJsonObject.get("name").asString)

        // The followed list: the rooms of the owners the user follows (user/follow, the profile area's).
        val fan = t.newUser().second
        t.post("user/follow", mapOf("uid" to owner.uid, "op" to 1), fan).ok()
        assertEquals(listOf(owner.uid), t.get("list/get", mapOf("listType" to 1, "offset" to 0, "limit" to 20), fan).ok()
            .getAsJsonObject("data").getAsJsonArray("pageRoomIds").map { it.asLong })

        assertEquals(505, t.post("room/create", mapOf("roomName" to "Again", "roomPicUrl" to ""), owner.token).code)
        assertEquals(510, t.get("room/myroom", token = t.newUser().second).code)
    }

    @Test fun joinTellsTheRoomAndLeaveTakesTheUserOut() {
        val owner = t.owner()
        val guest = t.member()
        val res = guest.join(owner.uid).ok().getAsJsonObject("data")
        assertEquals(owner.uid, res.get("roomId").asLong)
        assertNotNull(res.getAsJsonObject("roomMicInfo").getAsJsonObject("micInfos"))
        assertNotNull(owner.notify("AUDIENCE_ENTER_ROOM_NOTIFY") { it.getAsJsonObject("members").has(guest.uid.toString()) })
        assertEquals(setOf(owner.uid, guest.uid), members(owner))
        assertTrue(t.get("room/rtc_token", mapOf("roomId" to owner.uid, "rtcType" to 1), guest.token).ok()
            .getAsJsonObject("data").get("token").asString.isNotEmpty())

        guest.socket.request("LEAVEROOM", mapOf("roomId" to owner.uid)).ok()
        assertNotNull(owner.notify("AUDIENCE_EXIT_ROOM_NOTIFY") { it.getAsJsonObject("members").has(guest.uid.toString()) })
        assertEquals(setOf(owner.uid), members(owner))
        assertEquals(508, guest.socket.request("LEAVEROOM", mapOf("roomId" to owner.uid)).code)
        assertEquals(508, t.get("room/rtc_token", mapOf("roomId" to owner.uid, "rtcType" to 1), guest.token).code)
        assertEquals(511, guest.join(999).code)
    }

    @Test fun passwordRoomRefusesMissingAndWrongPasswords() {
        val owner = t.owner()
        t.post("room/update", mapOf("roomId" to owner.uid, "password" to "1234"), owner.token).ok()
        val guest = t.member()
        assertEquals(707, guest.join(owner.uid).code)
        assertEquals(702, guest.join(owner.uid, "9999").code)
        guest.join(owner.uid, "1234").ok()
        assertEquals(setOf(owner.uid, guest.uid), members(owner))
    }

    @Test fun enteringAnotherRoomLeavesTheFirst() {
        val a = t.owner("Room A")
        val b = t.owner("Room B")
        val guest = t.member()
        guest.join(a.uid).ok()
        guest.join(b.uid).ok()
        assertEquals(setOf(a.uid), members(a))
        assertEquals(setOf(b.uid, guest.uid), members(b))
    }

    private fun members(m: Member): Set<Long> =
        t.get("room/room_members", mapOf("roomId" to m.uid), m.token).ok().getAsJsonObject("data").getAsJsonArray("members").map { it.asLong }.toSet()
}
