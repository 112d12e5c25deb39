/* Tests of the couple area's partner-online notify (URI_COUPLE_ONLINE_NOTIFY), sent when a user's socket opens. */
package server.family

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import server.TestServer

class CoupleOnlineTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aPartnerComingOnlineIsToldToTheOtherOnce() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        t.post("user/inviteIntimacy", mapOf("uid" to b.uid, "type" to 1), ta)
        t.post("user/inviteIntimacy", mapOf("uid" to a.uid, "type" to 1), tb)
        t.socket(ta).use { sa ->
            t.socket(tb).use {
                val n = sa.notify("URI_COUPLE_ONLINE_NOTIFY")!!
                assertEquals(b.uid, n.getAsJsonObject("coupleUserInfo").get("cpUid").asLong)
                // the room to join (the app's float reads it from `timestamp`): b is in none
                assertEquals(0L, n.get("timestamp").asLong)
                // a second socket of the same user is not a coming online
                t.socket(tb).close()
                assertNull(sa.notify("URI_COUPLE_ONLINE_NOTIFY"))
            }
        }
    }

    @Test fun aPartnerWhoLoggedOutNormallyIsToldAgainOnComingBack() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        t.post("user/inviteIntimacy", mapOf("uid" to b.uid, "type" to 1), ta)
        t.post("user/inviteIntimacy", mapOf("uid" to a.uid, "type" to 1), tb)
        t.socket(ta).use { sa ->
            t.socket(tb).close() // a logout: the client closes its socket normally
            assertNotNull(sa.notify("URI_COUPLE_ONLINE_NOTIFY"))
            val end = System.currentTimeMillis() + 5000
            while (t.server.isOnline(b.uid) && System.currentTimeMillis() < end) Thread.sleep(5)
            t.socket(tb).use { assertNotNull(sa.notify("URI_COUPLE_ONLINE_NOTIFY")) } // the login after it
        }
    }
}
