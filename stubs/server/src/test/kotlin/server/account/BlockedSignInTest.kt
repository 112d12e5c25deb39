/* Tests of the account area's sign-in against the profile area's block (a super admin's 24-hour penalty). */
package server.account

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer
import server.profile.Profiles

class BlockedSignInTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aBlockedUserIsRefusedUntilTheBlockEnds() {
        val (u, _) = t.newUser()
        synchronized(t.state) { u.phone = "+12025550199"; u.password = "pw" }
        // the seed's super admin (100001), with a token of its own
        while (t.state.users[100001L] == null) t.newUser()
        synchronized(t.state) { t.state.tokens["admin"] = 100001L }
        fun signIn() = t.post("account/phonelogin", mapOf("phoneNumber" to u.phone, "code" to "pw")).get("code").asInt
        assertEquals(0, signIn())
        val block = mapOf("reportedUid" to u.uid, "operations" to listOf("6"), "reason" to 1, "note" to "")
        assertEquals(0, t.post("user/adminPenalizeUser", block, "admin").get("code").asInt)
        assertEquals(538, signIn())
        synchronized(t.state) { Profiles.of(t.state).of(u.uid).blockedUntil = System.currentTimeMillis() - 1 }
        assertEquals(0, signIn())
    }
}
