/* Tests of the room area's public chat, admins and their privileges, kicks, room settings and contribution board. */
package server.room

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class RoomManageTest {
    private val t = TestServer()
    private val owner = t.owner()
    private val guest = t.member().also { it.join(owner.uid).ok() }
    private val room get() = owner.uid

    @After fun close() = t.close()

    private fun text(m: Member, content: String) = m.socket.request("TEXT_REQUEST",
        mapOf("type" to "text", "roomId" to room, "ts" to 1L, "content" to content))

    private fun textOp(m: Member, op: Int, uid: Long = 0) =
        t.post("room/text_op", mapOf("roomId" to room, "manageOp" to op, "uid" to uid), m.token)

    @Test fun publicChatReachesEveryMemberUnlessClosedOrMuted() {
        text(guest, "{\"type\":\"text\",\"text\":\"hi\"}").ok()
        val msg = owner.notify("TEXT_BROADCAST")!!
        assertEquals(guest.uid, msg.get("sendUid").asLong)
        assertEquals("{\"type\":\"text\",\"text\":\"hi\"}", msg.get("content").asString)
        val sender = msg.getAsJsonObject("textUserInfo").getAsJsonObject("userInfo")
        assertEquals(guest.uid, sender.get("uid").asLong)
        assertTrue(sender.getAsJsonPrimitive("birthday").isNumber) // UserInfo.birthday is a Long

        assertEquals(502, textOp(guest, 1).code)
        textOp(owner, 1).ok()
        assertNotNull(guest.notify("TEXT_MANAGE_NOTIFY") { it.get("manageOp").asInt == 1 })
        assertEquals(513, text(guest, "{}").code)
        text(owner, "{}").ok()
        // Open to seats and admins only: the app's own code for it, until the guest takes a seat.
        textOp(owner, 5).ok()
        assertEquals(3044, text(guest, "{}").code)
        guest.mic(room, 2, 1).ok()
        text(guest, "{}").ok()
        textOp(owner, 0).ok()

        textOp(owner, 2, guest.uid).ok()
        assertEquals(513, text(guest, "{}").code)
        assertTrue(textOp(guest, 4).ok().getAsJsonObject("data").get("textMuteStatus").asBoolean)
        textOp(owner, 3, guest.uid).ok()
        text(guest, "{}").ok()
        assertEquals(502, textOp(guest, 2, owner.uid).code)

        t.post("room/clearRoomchat", mapOf("roomId" to room), owner.token).ok()
        assertNotNull(guest.notify("URI_CLEAR_TEXT_REQUEST"))
    }

    @Test fun adminsManageWithinTheirPrivilegesAndKickedUsersStayOut() {
        val other = t.member().also { it.join(room).ok() }
        assertEquals(510, t.post("room/addRoomAdmin", mapOf("adminId" to guest.uid), guest.token).code)
        t.post("room/addRoomAdmin", mapOf("adminId" to guest.uid), owner.token).ok()
        val info = other.notify("ROOM_INFO_NOTIFY")!!
        assertEquals(listOf(guest.uid), info.getAsJsonArray("adminList").map { it.asLong })

        // The owner turns the admin's kick off: the admin is refused, then allowed again.
        val priv = "config/getRoomAdminPrivilegeConfig?roomId=$room&adminId=${guest.uid}"
        // The owner asks its own privileges on entering: all of them.
        assertTrue(t.post("config/getRoomAdminPrivilegeConfig?roomId=$room&adminId=${owner.uid}", token = owner.token).ok()
            .getAsJsonObject("data").getAsJsonObject("configMap").entrySet().all { it.value.asBoolean })
        assertTrue(t.post(priv, token = guest.token).ok().getAsJsonObject("data").getAsJsonObject("configMap").get("4").asBoolean)
        assertEquals(502, t.post("config/setRoomAdminPrivilegeConfig", mapOf("adminId" to guest.uid, "roomId" to room, "configMap" to mapOf(4 to false)), guest.token).code)
        t.post("config/setRoomAdminPrivilegeConfig", mapOf("adminId" to guest.uid, "roomId" to room, "configMap" to mapOf(4 to false)), owner.token).ok()
        assertNotNull(guest.notify("ROOM_ADMIN_PRIVILEGE_NOTIFY"))
        assertFalse(t.post(priv, token = guest.token).ok().getAsJsonObject("data").getAsJsonObject("configMap").get("4").asBoolean)
        assertEquals(502, t.post("room/kick", mapOf("roomId" to room, "uid" to other.uid), guest.token).code)
        t.post("config/setRoomAdminPrivilegeConfig", mapOf("adminId" to guest.uid, "roomId" to room, "configMap" to mapOf(4 to true)), owner.token).ok()

        assertEquals(502, t.post("room/kick", mapOf("roomId" to room, "uid" to owner.uid), guest.token).code)
        other.mic(room, 2, 2).ok()
        t.post("room/kick", mapOf("roomId" to room, "uid" to other.uid), guest.token).ok()
        val members = t.get("room/room_members", mapOf("roomId" to room), owner.token).getAsJsonObject("data").getAsJsonArray("members").map { it.asLong }
        assertFalse(other.uid in members)
        assertNotNull(owner.notify("MIC_PUSH") { seatsOf(it.getAsJsonObject("micInfo"))[2] == 0L })
        assertEquals(502, other.join(room).code)

        t.post("room/delRoomAdmin", mapOf("adminId" to guest.uid), owner.token).ok()
        assertEquals(502, t.post("room/kick", mapOf("roomId" to room, "uid" to owner.uid), guest.token).code)
        assertEquals(531, t.post("room/delRoomAdmin", mapOf("adminId" to guest.uid), owner.token).code)
    }

    @Test fun roomInfoAndSettingsChangeForTheRoom() {
        assertEquals(502, t.post("room/update", mapOf("roomId" to room, "name" to "X"), guest.token).code)
        t.post("room/update", mapOf("roomId" to room, "name" to "Room B", "notice" to "Notice 1"), owner.token).ok()
        val n = guest.notify("ROOM_INFO_NOTIFY")!!
        assertEquals("Room B", n.get("name").asString)
        assertEquals("Notice 1", t.get("room/myroom", token = owner.token).getAsJsonObject("data").getAsJsonObject("roomInfo").get("notice").asString)

        t.post("config/setUserRoomConfig", mapOf("roomId" to room, "configInfo" to mapOf("configType" to 31, "configValue" to "0")), owner.token).ok()
        val c = guest.notify("URI_ROOM_CONFIG_CHANGE_NOTIFY")!!
        assertEquals(31, c.get("configType").asInt)
        val configs = t.post("config/getGlobalRoomConfig", mapOf("roomId" to room, "configs" to listOf(31, 32)), guest.token).ok()
            .getAsJsonObject("data").getAsJsonObject("configs")
        assertEquals("0", configs.getAsJsonArray("31")[0].asString)
        assertFalse(configs.has("32"))
    }

    @Test fun contributionsMakeTheBoardAndReachTheRoom() {
        val rooms = RoomArea.rooms(t.state)
        synchronized(t.state) {
            rooms.contribute(t.server, room, guest.uid, 30)
            rooms.contribute(t.server, room, owner.uid, 50)
            rooms.contribute(t.server, room, guest.uid, 40)
        }
        assertNotNull(guest.notify("ROOM_CONTRIBUTE_UPDATE_NOTIFY") { it.get("coins").asLong == 120L })
        val board = t.post("rankboard/getRoomContributeRankBoard",
            mapOf("boardInfo" to mapOf("range" to 2, "type" to 3, "time" to 0, "roomId" to room), "pullWhieEnterRoom" to false), guest.token)
            .ok().getAsJsonObject("data")
        assertEquals(120L, board.get("contributeCoins").asLong)
        val top = board.getAsJsonArray("topContributeUsers").map { it.asJsonObject }
        assertEquals(listOf(guest.uid, owner.uid), top.map { it.getAsJsonObject("userInfo").get("uid").asLong })
        assertEquals(70L, top[0].get("contributeCoins").asLong)
        val yesterday = java.time.LocalDate.now(java.time.ZoneOffset.UTC).minusDays(1).format(Room.DAY)
        assertEquals(0L, t.post("rankboard/getRoomContributeRankBoard", mapOf("boardInfo" to mapOf("time" to 0, "roomId" to room),
            "boardDate" to yesterday), guest.token).ok().getAsJsonObject("data").get("contributeCoins").asLong)
    }

    @Test fun giftsInAWeddingRoomFillItsRedPacket() {
        val rooms = RoomArea.rooms(t.state)
        synchronized(t.state) { rooms.contribute(t.server, room, guest.uid, 2000) }
        val info = { t.get("activity/getCpWeddingInfo", mapOf("roomid" to room, "showRewardInfo" to 0, "showWeekRankInfo" to 0), guest.token).ok().getAsJsonObject("data") }
        assertEquals(0L, info().get("currValue").asLong)
        t.post("mic/setRoomMicMode", mapOf("roomId" to room, "micMode" to 5), owner.token).ok()
        synchronized(t.state) { rooms.contribute(t.server, room, guest.uid, 6000) }
        assertEquals(2, guest.notify("CP_WEDDING_ADD_COINS_NOTIFY")!!.get("currLevel").asInt)
        assertNotNull(guest.notify("CP_WEDDING_LV1_NOTIFY"))
        assertNotNull(guest.notify("CP_WEDDING_LV2_NOTIFY"))
        assertEquals(6000L, info().get("currValue").asLong)
        assertEquals(2, info().get("currLevel").asInt)
        // The top level is told to everyone, in the room or not.
        val outsider = t.member()
        synchronized(t.state) { rooms.contribute(t.server, room, owner.uid, 4000) }
        assertEquals(3, outsider.notify("CP_WEDDING_LV3_NOTIFY")!!.get("level").asInt)
    }

    @Test fun supportPartnersVipMicAndCoupleInvite() {
        assertEquals(510, t.post("room/support/addPartner", mapOf("uid" to owner.uid), guest.token).code)
        t.post("room/support/addPartner", mapOf("uid" to guest.uid), owner.token).ok()
        assertEquals(536, t.post("room/support/addPartner", mapOf("uid" to guest.uid), owner.token).code)
        assertEquals(533, t.post("room/support/addPartner", mapOf("uid" to owner.uid), owner.token).code)
        assertEquals(525, t.post("room/support/addPartner", mapOf("uid" to 1), owner.token).code)

        t.post("config/updateVipMicConfigInfo", mapOf("status" to 1, "type" to 2), owner.token).ok()
        val vip = t.get("config/getVipMicConfigInfo", token = owner.token).ok().getAsJsonObject("data")
        assertEquals(listOf(1, 2), listOf(vip.get("status").asInt, vip.get("type").asInt))
        assertEquals(0, t.get("config/getVipMicConfigInfo", token = guest.token).ok().getAsJsonObject("data").get("status").asInt)

        assertTrue(t.get("user/getTwoUserIntimacyInfo", mapOf("uid" to guest.uid), owner.token).ok().getAsJsonObject("data").get("canInvite").asBoolean)
        assertFalse(t.get("user/getTwoUserIntimacyInfo", mapOf("uid" to owner.uid), owner.token).ok().getAsJsonObject("data").get("canInvite").asBoolean)
    }
}
