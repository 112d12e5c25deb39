/* Tests of what the room's seats and mode info carry from other areas: a couple on the mic together, a synced video. */
package server.room

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class RoomJoinsTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aCoupleOnTheMicTogetherAndASyncedVideoReachTheRoom() {
        val owner = t.owner()
        val guest = t.member().also { it.join(owner.uid).ok() }
        t.post("user/inviteIntimacy", mapOf("uid" to guest.uid, "type" to 1), owner.token).ok()
        t.post("user/inviteIntimacy", mapOf("uid" to owner.uid, "type" to 1), guest.token).ok()
        owner.mic(owner.uid, 2, Room.OWNER_SEAT).ok()
        guest.mic(owner.uid, 2, 1).ok()
        val together = owner.notify("URI_INTIMACY_ON_MIC_NOTIFY")!!
        assertEquals(guest.uid, together.get("uid").asLong)
        assertEquals(owner.uid, together.get("otherUid").asLong)

        t.post("mic/setRoomMicMode", mapOf("roomId" to owner.uid, "micMode" to 1), owner.token).ok()
        val video = mapOf("videoInfo" to mapOf("videoId" to "video1"), "videoStatus" to 1)
        t.post("room/video/sync_status", mapOf("roomId" to owner.uid, "micMode" to 1, "videoInfo" to video), owner.token).ok()
        val push = guest.notify("MIC_PUSH") { it.getAsJsonObject("micInfo").getAsJsonObject("micModeInfo").getAsJsonObject("mode").has("videoInfo") }
        assertNotNull(push)
        val mode = t.member().join(owner.uid).ok().getAsJsonObject("data").getAsJsonObject("micModeInfo").getAsJsonObject("mode")
        val info = mode.getAsJsonObject("videoInfo")
        assertEquals("video1", info.getAsJsonObject("videoInfo").get("videoId").asString)
        // the video has played since the sync (videoPlayTs) until this answer (serverTs): a moment, not the epoch
        assertTrue(info.get("serverTs").asLong - info.get("videoPlayTs").asLong in 0..60_000L)
    }
}
