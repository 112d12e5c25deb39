/* Tests of the API server stand-in's profile area: anchor and agency pages, the super admin's penalties. */
package server.profile

import com.google.gson.JsonParser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.core.User
import server.message.MessageArea
import server.room.Room
import server.room.RoomArea

class AnchorAdminTest {
    private val t = TestServer()
    // the seed's super admin (100001, whom the agency invites), agency owner (100002) and anchor (100003), then a plain user
    private val admin = seedUser(100001)
    private val owner = seedUser(100002)
    private val anchor = seedUser(100003)
    private val plain = t.newUser()

    /** The user of a uid that the seed names (made by sign-ups until it exists), with a token of its own. */
    private fun seedUser(uid: Long): Pair<User, String> {
        while (t.state.users[uid] == null) t.newUser()
        val token = UUID.randomUUID().toString()
        synchronized(t.state) { t.state.tokens[token] = uid }
        return t.state.users.getValue(uid) to token
    }

    @After fun close() = t.close()

    @Test fun agencyPagesAnswerTheSeedsRolesAndAnAcceptedInviteMakesAnAnchor() {
        assertEquals(1, t.get("anchor/getAnchorType", token = anchor.second).get("data").asInt)
        // the agency's owner is its union manager, whom the app alone lets see the manager and salary pages
        assertEquals(4, t.get("anchor/getAnchorType", token = owner.second).get("data").asInt)
        assertEquals("Agency 1", t.get("anchor/getAnchorInfo", token = anchor.second).getAsJsonObject("data").get("proxyAlias").asString)
        assertEquals("Agency 1", t.get("anchor/getAgencyManagerInfo", token = owner.second).getAsJsonObject("data").get("proxyAlias").asString)
        assertEquals(531, t.get("anchor/getAnchorInfo", token = plain.second).get("code").asInt)
        assertEquals(502, t.get("anchor/getSalaryVerifyInfo", token = plain.second).get("code").asInt)

        // a fan is offered to the anchor's quick chat until greeted
        t.post("user/follow", mapOf("op" to 1, "uid" to anchor.first.uid, "scene" to 0), plain.second)
        val offered = t.get("anchor/getAnchorSetting", token = anchor.second).getAsJsonObject("data").getAsJsonArray("quickChatUsers")
        assertEquals(plain.first.uid, offered[0].asJsonObject.get("uid").asLong)
        assertEquals(0, t.post("anchor/quickChat", mapOf("uids" to listOf(plain.first.uid), "content" to "Text 1"), anchor.second).get("code").asInt)
        // the greeting reaches the fan as a private message from the anchor
        val session = MessageArea.of(t.server).messages.sessions.values.single()
        assertEquals(listOf(anchor.first.uid to "Text 1"), session.messages.map { it.sender to it.msgBody })
        assertTrue(t.get("anchor/getAnchorSetting", token = anchor.second).getAsJsonObject("data").getAsJsonArray("quickChatUsers").isEmpty)
        assertEquals(502, t.post("anchor/quickChat", mapOf("uids" to listOf(anchor.first.uid), "content" to "Text 1"), plain.second).get("code").asInt)

        // the seed's agency invites user 100001: the invitation is its anchor message; accepting makes an anchor
        val msg = t.get("anchor/getAnchorMessages", token = admin.second).getAsJsonArray("data").single().asJsonObject
        assertEquals(owner.first.uid, JsonParser.parseString(msg.get("messageBody").asString).asJsonObject.get("invitor").asLong)
        val id = msg.get("messageId").asLong
        assertEquals(0, t.post("anchor/replyAnchorMessage", mapOf("messageId" to id, "messageType" to 0, "replyCode" to 2), admin.second).get("code").asInt)
        assertTrue(t.get("anchor/isSignedAnchor", mapOf("uid" to admin.first.uid), owner.second).get("data").asBoolean)
        // a repeated reply, and an anchor's accept, get the codes whose texts the app shows
        assertEquals(3005, t.post("anchor/replyAnchorMessage", mapOf("messageId" to id, "messageType" to 0, "replyCode" to 2), admin.second).get("code").asInt)
        assertEquals(531, t.post("anchor/replyAnchorMessage", mapOf("messageId" to 1, "messageType" to 0, "replyCode" to 2), plain.second).get("code").asInt)
        val again = synchronized(t.state) { AnchorHandlers.invite(t.server, 1, anchor.first.uid) }
        assertEquals(3007, t.post("anchor/replyAnchorMessage", mapOf("messageId" to again, "messageType" to 0, "replyCode" to 2), anchor.second).get("code").asInt)
    }

    @Test fun anInvitePushedByPublishIsKeptAndItsAcceptMakesAnAnchor() {
        fun push(to: Long, invitor: Long) = t.post("publish/single/user", mapOf("channel" to to, "uri" to "ANCHOR_MESSAGE_NOTIFY", "data" to mapOf(
            "messageId" to 555, "messageType" to 0, "templateMessage" to 0, "messageTime" to 1,
            "messageBody" to t.server.gson.toJson(mapOf("inviteId" to 555, "invitor" to invitor, "invitorProxyName" to "Agency 1", "anchorType" to 1)))))
        fun accept(token: String) = t.post("anchor/replyAnchorMessage", mapOf("messageId" to 555, "messageType" to 0, "replyCode" to 2), token).get("code").asInt
        push(plain.first.uid, owner.first.uid)
        assertEquals(0, accept(plain.second))
        assertEquals("Agency 1", t.get("anchor/getAnchorInfo", token = plain.second).getAsJsonObject("data").get("proxyAlias").asString)
        // an invite whose invitor owns no agency is not kept
        push(admin.first.uid, plain.first.uid)
        assertEquals(531, accept(admin.second))
    }

    @Test fun onlyTheSuperAdminPenalisesAndThePenalisedUserIsTold() {
        val req = mapOf("reportedUid" to plain.first.uid, "operations" to listOf("4", "6"), "reason" to 1, "imgList" to "", "videoList" to "", "note" to "")
        assertEquals(502, t.post("user/adminPenalizeUser", req, owner.second).get("code").asInt)
        assertEquals("user", plain.first.nickname)
        t.socket(plain.second).use { s ->
            assertEquals(0, t.post("user/adminPenalizeUser", req, admin.second).get("code").asInt)
            assertNotNull(s.notify("BG_REPLACE_USERINFO_NOTIFY"))
            assertEquals(plain.first.uid, s.notify("BG_BLOCK_ACCOUNT_NOTIFY")!!.get("uid").asLong)
        }
        assertEquals("User ${plain.first.uid}", plain.first.nickname)
        assertTrue(Profiles.of(t.state).of(plain.first.uid).blockedUntil > System.currentTimeMillis())
        assertEquals(3, t.get("user/getUserInfoByUid/${admin.first.uid}", token = admin.second).getAsJsonObject("data").get("role").asInt)
        assertEquals(506, t.post("user/adminPenalizeUser", req + ("operations" to listOf("9")), admin.second).get("code").asInt)

        // an anchor, and a user of level 3 and up, are refused with the codes the app shows; a room penalty renames the room
        assertEquals(711, t.post("user/adminPenalizeUser", req + ("reportedUid" to anchor.first.uid), admin.second).get("code").asInt)
        synchronized(t.state) { Profiles.of(t.state).of(owner.first.uid).exp = Profiles.of(t.state).levelThresholds[3] }
        assertEquals(712, t.post("user/adminPenalizeUser", req + ("reportedUid" to owner.first.uid), admin.second).get("code").asInt)
        synchronized(t.state) { RoomArea.rooms(t.state).byId[plain.first.uid] = Room(plain.first.uid, "Text 1", "") }
        assertEquals(0, t.post("user/adminPenalizeUser", req + ("operations" to listOf("2")), admin.second).get("code").asInt)
        assertEquals("Room ${plain.first.uid}", RoomArea.rooms(t.state)[plain.first.uid]!!.name)
        assertFalse(Profiles.of(t.state).penalties.isEmpty())
    }
}
