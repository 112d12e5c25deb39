/* Tests of the gift area's room lucky-number setting and reward packages. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class LuckyGameTest {
    private val t = TestServer()

    @After fun close() = t.close()

    @Test fun theRoomHearsTheNewLuckyNumberSetting() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val set = mapOf("enableMax" to false, "price" to 10, "rangeEnd" to 99, "rangeStart" to 0, "roomId" to 5)
        assertEquals(508, t.post("room/luckyNumber/update", set, ta).get("code").asInt)
        t.state.presence.join(a.uid, 5L); t.state.presence.join(b.uid, 5L)
        t.socket(tb).use { sb ->
            assertEquals(0, t.post("room/luckyNumber/update", set, ta).get("code").asInt)
            val notify = sb.notify("URI_ROOM_CONFIG_CHANGE_NOTIFY")!!
            assertEquals(43, notify.get("configType").asInt)
            assertEquals(99, com.google.gson.JsonParser.parseString(notify.get("configValue").asString).asJsonObject.get("rangeEnd").asInt)
        }
    }

    @Test fun thePlayCentreShowsTheServedGamesAndTheUsersSwitchesAreOn() {
        val (me, token) = t.newUser()
        val shown = t.post("config/show_config", mapOf("configTypes" to listOf(23, 21, 36)), token).getAsJsonObject("data")
        assertEquals(true, shown.getAsJsonObject("23").get("show").asBoolean) // the roulette (super winner)
        assertEquals(true, shown.getAsJsonObject("21").get("show").asBoolean) // lucky fruit: an H5 page here
        assertEquals(false, shown.getAsJsonObject("36").get("show").asBoolean) // teen patti: a cocos package, none here
        val configs = t.get("config/getUserCommonConfig", mapOf("uid" to me.uid, "configs" to "30,21"), token).getAsJsonObject("data")
        assertEquals("1", configs.getAsJsonObject("configs").get("30").asString) // the public screen
        assertEquals("1", configs.getAsJsonObject("configs").get("21").asString) // lucky fruit's switch
    }

    @Test fun rewardPackagesComeFromTheSeed() {
        val (_, token) = t.newUser()
        val rows = t.get("activity/getRewardPackageInfo", mapOf("packageId" to "1"), token).getAsJsonArray("data")
        assertEquals(5, rows[0].asJsonObject.get("rewardNum").asInt)
        assertEquals(531, t.get("activity/getRewardPackageInfo", mapOf("packageId" to "9"), token).get("code").asInt)
    }
}
