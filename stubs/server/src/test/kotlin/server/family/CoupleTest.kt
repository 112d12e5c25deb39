/* Tests of the server's couple area: a relation's invite, acceptance and release, and the love house's wedding. */
package server.family

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class CoupleTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    private fun invite(token: String, uid: Long, type: Int = 1) = t.post("user/inviteIntimacy", mapOf("uid" to uid, "type" to type), token).get("code").asInt

    private fun couples(token: String, uid: Long) =
        t.get("user/getIntimacyInfo", mapOf("uid" to uid, "status" to 1), token).getAsJsonObject("data").getAsJsonArray("cpList")

    @Test
    fun inviteAcceptRelease() {
        val (a, at) = t.newUser()
        val (b, bt) = t.newUser()
        t.socket(bt).use { bs ->
            assertEquals(0, invite(at, b.uid))
            val notify = bs.notify("URI_COUPLE_INVITE_NOTIFY")!!
            assertEquals(a.uid, notify.getAsJsonObject("userInfo").get("cpUid").asLong)
            assertEquals(0, couples(at, a.uid).size())
            // Accepting is inviting back.
            assertEquals(0, invite(bt, a.uid))
            val cp = couples(bt, b.uid)[0].asJsonObject
            assertEquals(a.uid, cp.get("cpUid").asLong)
            assertEquals(b.uid, couples(at, a.uid)[0].asJsonObject.get("cpUid").asLong)
            // The room's member card sees them as a couple.
            assertEquals(1, t.get("user/getTwoUserIntimacyInfo", mapOf("uid" to b.uid), at).getAsJsonObject("data").get("status").asInt)
            t.socket(at).use { asock ->
                assertEquals(0, t.post("user/dissolveIntimacy", mapOf("id" to cp.get("intimacyId").asString, "type" to 1), bt).get("code").asInt)
                assertEquals(b.uid, asock.notify("URI_COUPLE_RELEASED_NOTIFY")!!.getAsJsonObject("userInfo").get("cpUid").asLong)
            }
            assertEquals(0, couples(at, a.uid).size())
        }
    }

    @Test
    fun refusedInvites() {
        val (a, at) = t.newUser()
        val (b, bt) = t.newUser()
        val (c, ct) = t.newUser()
        assertEquals(533, invite(at, a.uid))
        assertEquals(0, invite(at, b.uid))
        assertEquals(536, invite(at, b.uid))
        invite(bt, a.uid)
        assertEquals(536, invite(bt, a.uid))
        assertEquals(715, invite(ct, a.uid)) // a has a couple
        assertEquals(502, t.post("user/dissolveIntimacy", mapOf("id" to couples(at, a.uid)[0].asJsonObject.get("intimacyId").asString, "type" to 1), ct).get("code").asInt)
        assertEquals(518, t.post("user/unlockedFriendPosition", token = ct).get("code").asInt)
    }

    @Test
    fun proposalAndWedding() {
        val (a, at) = t.newUser(coins = 600)
        val (b, bt) = t.newUser()
        invite(at, b.uid); invite(bt, a.uid)
        val proposal = mapOf("ringId" to 2, "cpUid" to b.uid, "weddingTime" to System.currentTimeMillis(), "inUserPackage" to false, "scene" to 0)
        assertEquals(518, t.post("user/inviteProposal", proposal, at).get("code").asInt)
        assertEquals(0, t.post("user/inviteProposal", proposal + ("ringId" to 1), at).get("code").asInt)
        assertEquals(100, a.coins)
        assertEquals(536, t.post("user/inviteProposal", proposal + ("ringId" to 1), at).get("code").asInt)
        val seen = couples(bt, b.uid)[0].asJsonObject
        assertEquals(2, seen.get("status").asInt)
        assertEquals(1, seen.getAsJsonObject("ring").get("id").asLong) // the card tells its side by the ring
        assertEquals(502, t.post("user/replyProposal", mapOf("isAccept" to true, "proposerUid" to a.uid), at).get("code").asInt)
        t.socket(at).use { asock ->
            t.socket(bt).use { bsock ->
                assertEquals(0, t.post("user/replyProposal", mapOf("isAccept" to true, "proposerUid" to a.uid), bt).get("code").asInt)
                assertNotNull(asock.notify("URI_COUPLE_WEDDING_START_NOTIFY"))
                assertNotNull(bsock.notify("URI_COUPLE_WEDDING_START_NOTIFY"))
            }
        }
        assertTrue(couples(at, a.uid)[0].asJsonObject.get("isMarried").asBoolean)

        // The proposal goes to the partner as a couple message; a wedding invitation to anyone, a proposal to the couple only.
        val (c, _) = t.newUser()
        t.socket(bt).use { bsock ->
            assertEquals(0, t.post("user/cpProposalIm", mapOf("uid" to b.uid, "type" to 1), at).get("code").asInt)
            assertNotNull(bsock.notify("URI_NEW_MESSAGE_NOTIFY"))
        }
        assertEquals(0, t.post("user/cpProposalIm", mapOf("uid" to c.uid, "type" to 2), at).get("code").asInt)
        assertEquals(502, t.post("user/cpProposalIm", mapOf("uid" to c.uid, "type" to 1), at).get("code").asInt)
    }

    @Test
    fun intimacyFromMicTime() {
        val (a, at) = t.newUser()
        val (b, bt) = t.newUser()
        invite(at, b.uid); invite(bt, a.uid)
        t.socket(bt).use { bs ->
            bs.request("PING") // a round trip: the server holds the socket before the push below
            // Both partners sit on the mic in a's room: the room sees their effect.
            synchronized(t.state) {
                t.state.presence.join(a.uid, a.uid); t.state.presence.join(b.uid, a.uid)
                FamilyArea.of(t.server).couples.onMicTogether(a.uid, a.uid, listOf(a.uid, b.uid))
            }
            assertEquals(a.uid, bs.notify("URI_INTIMACY_ON_MIC_NOTIFY")!!.get("uid").asLong)
            // An hour on the mic together reaches level 1 (60 in the seed): both hear of it.
            t.post("user/reportIntimacyOnMicTime", mapOf("uids" to listOf(b.uid), "duration" to 3600), at)
            assertEquals(1, bs.notify("URI_COUPLE_LEVEL_UP_NOTIFY")!!.get("level").asInt)
        }
        assertEquals(60, couples(at, a.uid)[0].asJsonObject.get("intimacyValue").asLong)
    }
}
