/* Tests of the room area's mic seats (MIC_REQUEST, MIC_GET_REQUEST, MIC_PUSH) and the mic queue. */
package server.room

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import server.TestServer

class RoomMicTest {
    private val t = TestServer()
    private val owner = t.owner()
    private val guest = t.member().also { it.join(owner.uid).ok() }
    private val room get() = owner.uid

    @After fun close() = t.close()

    private fun seats(): Map<Int, Long> =
        seatsOf(guest.socket.request("MIC_GET_REQUEST", mapOf("roomId" to room)).ok().getAsJsonObject("data").getAsJsonObject("micInfo"))

    @Test fun takeMoveAndLeaveASeatIsPushedToTheRoom() {
        guest.mic(room, 2, 3).ok()
        val push = owner.notify("MIC_PUSH") { seatsOf(it.getAsJsonObject("micInfo"))[3] == guest.uid }
        assertNotNull(push)
        assertEquals(true, push!!.getAsJsonObject("micUserInfo").has(guest.uid.toString()))
        // Moving frees the first seat; a taken seat is refused.
        guest.mic(room, 2, 5).ok()
        assertEquals(0L, seats()[3])
        assertEquals(guest.uid, seats()[5])
        assertEquals(514, owner.mic(room, 2, 5).code)
        // The owner's seat is the owner's only.
        assertEquals(502, guest.mic(room, 2, 127).code)
        owner.mic(room, 2, 127).ok()
        guest.mic(room, 1, 5).ok()
        assertEquals(0L, seats()[5])
    }

    @Test fun lockAndKickOffAreTheOwnersAndAdminsOnly() {
        assertEquals(502, guest.mic(room, 3, 1, 0).code)
        owner.mic(room, 3, 1, 0).ok()
        assertEquals(514, guest.mic(room, 2, 1).code)
        owner.mic(room, 4, 1, 0).ok()
        guest.mic(room, 2, 1).ok()
        // The owner puts the guest off the seat; the guest is told.
        owner.mic(room, 1, 1, guest.uid).ok()
        assertNotNull(guest.notify("MICUSER_KICK_NOTIFY") { it.get("kickedUid").asLong == guest.uid })
        assertEquals(0L, seats()[1])
        assertEquals(514, owner.mic(room, 1, 1, guest.uid).code)
        // The member card's seat panel sends a seated user back to listening (MIC_LISTEN).
        guest.mic(room, 2, 1).ok()
        owner.mic(room, 8, 1, guest.uid).ok()
        assertEquals(0L, seats()[1])
    }

    @Test fun inviteToASeatAndAccept() {
        owner.mic(room, 9, 4, guest.uid).ok()
        val invite = guest.notify("USER_MIC_INVITED_NOTIFY")!!
        assertEquals(4, invite.get("jaldeVik").asInt)
        assertNull(owner.socket.notify("USER_MIC_INVITED_NOTIFY")) // the inviter would be asked to take the seat
        guest.mic(room, 10, 4).ok()
        assertEquals(guest.uid, seats()[4])
        assertEquals(531, guest.mic(room, 10, 4).code)
    }

    @Test fun inviteModeTakesApplicationsThatTheOwnerAgreesOrRejects() {
        t.post("config/setUserRoomConfig", mapOf("roomId" to room, "configInfo" to mapOf("configType" to 34, "configValue" to "0")), owner.token).ok()
        assertEquals(3041, guest.mic(room, 2, 1).code)
        t.post("mic/request_queue/add", mapOf("roomId" to room), guest.token).ok()
        val apply = owner.notify("URI_USER_UP_MIC_REQUEST_NOTIFY")!!
        assertEquals(guest.uid, apply.get("requestUid").asLong)
        assertEquals(1, apply.get("requestType").asInt)
        val queue = t.get("mic/request_queue/all", mapOf("roomId" to room), owner.token).ok().getAsJsonArray("data")
        assertEquals(guest.uid, queue[0].asJsonObject.get("uid").asLong)

        assertEquals(502, t.post("mic/request_queue/agree", mapOf("roomId" to room, "operate" to 9, "jaldeVik" to 0, "micUid" to guest.uid), guest.token).code)
        t.post("mic/request_queue/agree", mapOf("roomId" to room, "operate" to 9, "jaldeVik" to 0, "micUid" to guest.uid), owner.token).ok()
        assertEquals(guest.uid, seats()[1])
        assertEquals(0, t.get("mic/request_queue/all", mapOf("roomId" to room), owner.token).getAsJsonArray("data").size())

        guest.mic(room, 1, 1).ok()
        t.post("mic/request_queue/add", mapOf("roomId" to room), guest.token).ok()
        t.post("mic/request_queue/reject", mapOf("roomId" to room, "micUid" to guest.uid), owner.token).ok()
        assertNotNull(guest.notify("URI_USER_UP_MIC_REQUEST_NOTIFY") { it.get("requestType").asInt == 2 })
        assertEquals(531, t.post("mic/request_queue/reject", mapOf("roomId" to room, "micUid" to guest.uid), owner.token).code)
    }

    @Test fun aSmallerLayoutTakesUsersOffTheSeatsItDrops() {
        owner.mic(room, 2, 8).ok()
        t.post("mic/setRoomMicMode", mapOf("roomId" to room, "micMode" to 20), owner.token).ok()
        guest.mic(room, 2, 21).ok()
        assertEquals(502, t.post("mic/setRoomMicMode", mapOf("roomId" to room, "micMode" to 8), guest.token).code)
        t.post("mic/setRoomMicMode", mapOf("roomId" to room, "micMode" to 8), owner.token).ok()
        assertNotNull(guest.notify("MICUSER_KICK_NOTIFY") { it.get("kickReason").asInt == 1 })
        assertEquals((1..8).toSet(), seats().keys)
        assertEquals(owner.uid, seats()[8])
    }

    @Test fun aModeGoesOutWithTheSettingsItWasSetWith() {
        t.post("mic/setRoomMicMode", mapOf("roomId" to room, "micMode" to 6, "probabilityGameInfo" to mapOf("gamePlayType" to 2)), owner.token).ok()
        val mode = guest.socket.request("MIC_GET_REQUEST", mapOf("roomId" to room)).ok().getAsJsonObject("data")
            .getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode")
        assertEquals(6, mode.get("micMode").asInt)
        assertEquals(2, mode.getAsJsonObject("probabilityGameInfo").get("gamePlayType").asInt)
    }
}
