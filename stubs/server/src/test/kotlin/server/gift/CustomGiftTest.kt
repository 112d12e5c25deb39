/* Tests of the gift area's custom gift: made by its user, edits and renewals paid at the seed's prices. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class CustomGiftTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun aCustomGiftIsEditedAndRenewedForCoins() {
        val (u, token) = t.newUser(2000)
        t.post("config/uploadCustomGift", mapOf("animType" to 1, "iconUrl" to "cover.png", "packageUrl" to "effect.mp4"), token)
        val config = t.get("config/getCustomGiftConfig", token = token).getAsJsonObject("data")
        val gift = config.getAsJsonObject("myGift")
        val id = gift.get("resourceId").asLong
        assertEquals("cover.png", gift.get("iconUrl").asString)
        assertEquals(id, config.getAsJsonArray("configList")[0].asJsonObject.get("resourceId").asLong) // the panel's custom page
        val panel = t.post("config/getGiftConfig", mapOf("configVersion" to emptyList<Any>()), token).getAsJsonObject("data").getAsJsonArray("updateConfigDetais")
        assertTrue(panel.any { it.asJsonObject.get("resourceId").asLong == id })

        // an edit of the effect alone: no new cover is sent, the old one stays
        val edit = mapOf("animType" to 1, "packageUrl" to "effect2.mp4", "resourceId" to id)
        assertEquals(565, t.post("config/uploadCustomGift", edit, token).get("code").asInt)
        assertEquals(0, t.post("config/buyUpdateCustomGiftNum", mapOf("resourceId" to id), token).get("code").asInt)
        assertEquals(2000 - config.get("modifyPrice").asLong, u.coins)
        assertEquals(0, t.post("config/uploadCustomGift", edit, token).get("code").asInt)
        assertEquals("cover.png", t.get("config/getGiftConfigById", mapOf("giftId" to id), token).getAsJsonObject("data").get("iconUrl").asString)
        assertEquals(565, t.post("config/uploadCustomGift", edit, token).get("code").asInt)

        val expire = t.get("config/getGiftConfigById", mapOf("giftId" to id), token).getAsJsonObject("data").get("expireTime").asLong
        assertEquals(506, t.post("config/renewalCustomGift", mapOf("time" to 3, "resourceId" to id), token).get("code").asInt)
        val coins = u.coins
        assertEquals(0, t.post("config/renewalCustomGift", mapOf("time" to 7, "resourceId" to id), token).get("code").asInt)
        assertEquals(coins - config.getAsJsonObject("renewalConfig").get("7").asLong, u.coins)
        assertEquals(expire + 7 * 24 * 3600 * 1000L, t.get("config/getGiftConfigById", mapOf("giftId" to id), token).getAsJsonObject("data").get("expireTime").asLong)
        assertEquals(518, t.post("config/renewalCustomGift", mapOf("time" to 30, "resourceId" to id), token).get("code").asInt)
    }
}
