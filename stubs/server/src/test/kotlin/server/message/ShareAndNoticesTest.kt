/* Tests of the message area's share and invite records and the message list's common messages and customer service. */
package server.message

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import server.TestServer
import server.profile.Profiles

class ShareAndNoticesTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun shareToFriendsAndInvite() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        t.socket(tb).use { sb ->
            val req = mapOf("targetUids" to listOf(b.uid.toString(), "1"), "shareType" to 1, "extraData" to "{}")
            val res = t.post("im/sendActivityImMessage", req, ta).getAsJsonObject("data")
            assertEquals(b.uid, res.getAsJsonArray("successList").single().asJsonObject.get("uuid").asLong)
            assertEquals(1L, res.getAsJsonArray("failedList").single().asJsonObject.get("uuid").asLong)
            assertNotNull(sb.notify(NEW_MESSAGE_NOTIFY))
        }
        fun invite(code: Any) = t.form("user/share/reportInvitationCode?invitationCode=$code", emptyMap(), tb).get("code").asInt
        assertEquals(533, invite(b.uid))
        assertEquals(0, invite(a.uid))
        assertEquals(536, invite(a.uid))

        fun shows() = t.get("user/share/showInviteRebate", token = ta).getAsJsonObject("data").get("show").asBoolean
        assertEquals(true, shows())
        t.form("user/share/reportUserType?type=2", emptyMap(), ta)
        assertEquals(false, shows())
    }

    @Test fun commonMessagesAndCustomerService() {
        val (a, ta) = t.newUser()
        val notices = MessageArea.of(t.server).notices
        val id = synchronized(t.state) { notices.addCommonMessage(a.uid, 1, "{}", null).id }
        fun unread() = t.get("im/commonMessage/getUnReadNum", token = ta).getAsJsonArray("data").sumOf { it.asJsonObject.get("num").asInt }
        assertEquals(1, unread())
        val page = t.get("im/commonMessage/getList", mapOf("messageType" to 1, "currentPage" to 1, "pageSize" to 20), ta).getAsJsonObject("data")
        assertEquals(id, page.getAsJsonArray("records").single().asJsonObject.get("id").asLong)
        t.post("im/commonMessage/batchUpdateStatus", mapOf("ids" to listOf(id), "messageType" to 1, "newStatus" to 1), ta)
        assertEquals(0, unread())
        // Type 2 is the medal history: the profile area's medal records.
        synchronized(t.state) { Profiles.of(t.state).addExp(t.server, a.uid, 100) }
        val medals = t.get("im/commonMessage/getList", mapOf("messageType" to 2, "status" to 0), ta).getAsJsonObject("data")
        assertEquals(1L, medals.getAsJsonArray("records").single().asJsonObject.get("id").asLong)

        val cs = t.get("im/getCustomerInfo", token = ta).getAsJsonObject("data").get("uid").asLong
        fun isCustomer(uid: Long) = t.get("im/checkCustomer", mapOf("uids" to uid), ta).getAsJsonObject("data").get(uid.toString()).asBoolean
        assertEquals(listOf(false, true), listOf(isCustomer(a.uid), isCustomer(cs)))
    }
}
