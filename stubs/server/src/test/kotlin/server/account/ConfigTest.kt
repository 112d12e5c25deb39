/* Tests of the API server stand-in's core services: socket PING, publish to one user, served files, feedback, config. */
package server.account

import java.net.URL
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import server.TestServer

class ConfigTest {
    private val ts = TestServer()

    @After fun stop() = ts.close()

    @Test fun pingAnswersThePeriodAndTheRoomOfTheCaller() {
        val (me, token) = ts.newUser()
        ts.socket(token).use { socket ->
            assertEquals(0L, socket.request("PING", mapOf("params" to mapOf("0" to "1", "1" to ""))).getAsJsonObject("data").get("room_id").asLong)
            synchronized(ts.state) { ts.state.presence.join(me.uid, 42L) }
            val reply = socket.request("PING", mapOf("params" to mapOf("0" to "1", "1" to "42")))
            assertEquals(0, reply.get("code").asInt)
            assertEquals(42L, reply.getAsJsonObject("data").get("room_id").asLong)
        }
    }

    @Test fun publishPushesTheNotifyToThatUsersSocket() {
        val (me, token) = ts.newUser()
        ts.socket(token).use { socket ->
            val body = mapOf("uri" to "COMMON_LEVEL_CHANGE_NOTIFY", "data" to mapOf("uid" to me.uid, "level" to 3))
            assertEquals(0, ts.post("publish/single/user?channel=${me.uid}", body).get("code").asInt)
            assertEquals(3, socket.notify("COMMON_LEVEL_CHANGE_NOTIFY")!!.get("level").asInt)
            assertEquals(525, ts.post("publish/single/user?channel=1", body).get("code").asInt)
        }
    }

    @Test fun filesServeAPlaceholderPngElseTheUpload() {
        val image = ImageIO.read(URL(ts.server.file("avatar_1.png")))
        assertNotNull(image)
        assertEquals(image.getRGB(0, 0), ImageIO.read(URL(ts.server.file("avatar_1.png"))).getRGB(0, 0))
        val conn = URL(ts.server.file("up.txt")).openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "PUT"
        conn.doOutput = true
        conn.outputStream.use { it.write("hello".toByteArray()) }
        assertEquals(200, conn.responseCode)
        assertEquals("hello", URL(ts.server.file("up.txt")).readText())
    }

    @Test fun objectStoreKeepsAPutWithAHandedOutTokenAndServesItAtItsKey() {
        val (_, token) = ts.newUser()
        fun put(securityToken: String): Int {
            val conn = URL(ts.server.baseUrl + "b/image/room_cover/7/1.jpg").openConnection() as java.net.HttpURLConnection
            conn.requestMethod = "PUT"
            conn.doOutput = true
            conn.setRequestProperty("x-oss-security-token", securityToken)
            conn.outputStream.use { it.write("cover".toByteArray()) }
            return conn.responseCode
        }
        assertEquals(403, put("made-up"))
        val keys = ts.get("oss/federation_token", mapOf("bucket" to "b"), token).getAsJsonObject("data")
        assertEquals(200, put(keys.get("securityToken").asString))
        assertEquals("cover", URL(ts.server.baseUrl + "b/image/room_cover/7/1.jpg").readText())
        assertEquals(ts.server.baseUrl + "b/image/room_cover/7/1.jpg", ts.server.objectUrl("b/image/room_cover/7/1.jpg"))
        assertEquals("b/none.jpg", ts.server.objectUrl("b/none.jpg"))
    }

    @Test fun feedbackNeedsADescriptionAndConfigAnswersEachType() {
        val (_, token) = ts.newUser()
        assertEquals(506, ts.post("user/feedback/submit", mapOf("desc" to " ", "issueType" to 1), token).get("code").asInt)
        assertEquals(0, ts.post("user/feedback/submit", mapOf("desc" to "slow", "issueType" to 1), token).get("code").asInt)
        val configs = ts.post("config/getGlobalConfig", mapOf("configs" to listOf(1, 2)), token).getAsJsonObject("data").getAsJsonObject("configs")
        assertEquals(setOf("1", "2"), configs.keySet())
    }

    @Test fun theApprovingVersionConfigNamesAVersionForEachFlavor() {
        val (_, token) = ts.newUser()
        val configs = ts.post("config/getGlobalConfig", mapOf("configs" to listOf(28)), token).getAsJsonObject("data").getAsJsonObject("configs")
        val approving = com.google.gson.JsonParser.parseString(configs.getAsJsonArray("28")[0].asString).asJsonObject
        assertEquals(setOf("android", "android_lite"), approving.keySet())
        approving.keySet().forEach { assertNotNull(approving.get(it).asString.toIntOrNull()) }
    }
}
