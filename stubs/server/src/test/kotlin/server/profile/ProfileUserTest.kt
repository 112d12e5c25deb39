/* Tests of the API server stand-in's profile area: profile read and edit, visits, search, reports. */
package server.profile

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer
import server.gift.Store
import server.room.Room
import server.room.RoomArea

class ProfileUserTest {
    private val t = TestServer()

    @After fun close() = t.close()

    /** A GET of a url as given (a repeated query name, as Retrofit sends a list); gives the envelope. */
    private fun rawGet(pathAndQuery: String, token: String): JsonObject {
        val request = Request.Builder().url(t.server.baseUrl + pathAndQuery).header("token", token).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    @Test fun aUserShowsTheNewTagOnlyInTheSeedsDaysAfterSignUp() {
        val (me, token) = t.newUser()
        assertTrue(t.get("user/getUserInfoByUid/${me.uid}", token = token).getAsJsonObject("data").get("showNewTag").asBoolean)
        me.createTime -= 7 * 24 * 3600_000L
        assertEquals(false, t.get("user/getUserInfoByUid/${me.uid}", token = token).getAsJsonObject("data").get("showNewTag").asBoolean)
    }

    @Test fun editedProfileIsWhatTheNextReadGivesAndAViewIsAVisit() {
        val (me, token) = t.newUser()
        val (other, otherToken) = t.newUser()
        val body = mapOf("uid" to me.uid, "name" to "User 2", "url" to "", "birthday" to 946684800000L, "gender" to 1,
            "profile" to "Text 1", "personalCoverList" to listOf("c1", "c2"), "constellation" to 3, "level" to 99)
        val saved = t.post("user/updateUserInfo?scene=0", body, token).getAsJsonObject("data")
        assertEquals("User 2", saved.get("name").asString)
        assertEquals(0, saved.get("level").asInt) // a level is the server's, not the client's

        t.get("user/getUserInfoByUid/${me.uid}", mapOf("scene" to "room_seat"), otherToken)
        assertTrue(Profiles.of(t.state).of(me.uid).visitors.isEmpty())
        val read = t.get("user/getUserInfoByUid/${me.uid}", token = otherToken).getAsJsonObject("data")
        assertEquals("User 2", read.get("name").asString)
        assertEquals(946684800000L, read.get("birthday").asLong)
        assertEquals(1, read.get("gender").asInt)
        assertEquals("Text 1", read.get("profile").asString)
        assertEquals(listOf("c1", "c2"), read.getAsJsonArray("personalCoverList").map { it.asString })
        assertEquals(listOf(other.uid), Profiles.of(t.state).of(me.uid).visitors.keys.toList())

        // Retrofit sends a @Query list as the name repeated
        val list = rawGet("user/getUserInfoListByUid?ids=${me.uid}&ids=${other.uid}", token).getAsJsonArray("data")
        assertEquals(listOf(me.uid, other.uid), list.map { it.asJsonObject.get("uid").asLong })
        assertEquals(525, t.get("user/getUserInfoByUid/1", token = token).get("code").asInt)
        assertEquals(501, t.post("user/updateUserInfo", body).get("code").asInt)
        assertEquals(506, t.post("user/updateUserInfo", body + ("gender" to 5), token).get("code").asInt)
    }

    @Test fun searchFindsUsersAndTheRoomAreasRoomsById() {
        val (me, token) = t.newUser()
        val (owner, _) = t.newUser()
        synchronized(t.state) {
            RoomArea.rooms(t.state).byId[owner.uid] = Room(owner.uid, "Room 1", "")
            t.state.presence.join(me.uid, owner.uid)
        }
        val hits = t.get("user/getRoomUserInfo", mapOf("ids" to "${me.uid}"), token).getAsJsonArray("data")
        assertEquals(me.uid, hits[0].asJsonObject.getAsJsonObject("userInfo").get("uid").asLong)
        // the owner's id finds the owner and the owner's room, under its own name
        val room = t.get("user/getRoomUserInfo", mapOf("ids" to "${owner.uid}"), token).getAsJsonArray("data")
        assertEquals("Room 1", room[1].asJsonObject.getAsJsonObject("roomInfo").get("name").asString)
        assertTrue(t.get("user/getRoomUserInfo", mapOf("ids" to "5"), token).getAsJsonArray("data").isEmpty)
        val inRoom = t.get("room/userinroom", mapOf("uids" to me.uid), token).getAsJsonObject("data").getAsJsonObject("uid2Room")
        assertEquals(owner.uid, inRoom.get("${me.uid}").asLong)
    }

    @Test fun aUserIsFoundByTheSpecialAndLetterIdsTheyHoldAndByTheirUid() {
        val (me, token) = t.newUser()
        val (other, _) = t.newUser()
        val store = Store.of(t.server)
        synchronized(t.state) {
            store.setId(store.goodIds, 54321L, other.uid, System.currentTimeMillis() + Store.DAY)
            store.setId(store.strGoodIds, "abc", other.uid, System.currentTimeMillis() + Store.DAY)
        }
        listOf("54321", "abc", "${other.uid}").forEach { id ->
            assertEquals(other.uid, t.get("user/getUserInfoByGoodOrShortId/$id", token = token).getAsJsonObject("data").get("uid").asLong)
            assertEquals(other.uid, rawGet("user/getUserInfoListByShortId?ids=$id", token).getAsJsonArray("data")[0].asJsonObject.get("uid").asLong)
            assertEquals(other.uid, t.get("user/getRoomUserInfo", mapOf("ids" to id), token).getAsJsonArray("data")[0].asJsonObject.get("uid").asLong)
        }
        // an id nobody holds finds no one
        assertEquals(503, t.get("user/getUserInfoByGoodOrShortId/abd", token = token).get("code").asInt)
        assertTrue(rawGet("user/getUserInfoListByShortId?ids=54322", token).getAsJsonArray("data").isEmpty)
        assertTrue(t.get("user/getRoomUserInfo", mapOf("ids" to "abd"), token).getAsJsonArray("data").isEmpty)
    }

    @Test fun reportIsKeptAndItsRulesRefuse() {
        val (me, token) = t.newUser()
        val (other, _) = t.newUser()
        val r = mapOf("chatIds" to "", "imgList" to "", "reason" to "1", "reportType" to 2, "reportedUid" to other.uid, "videoList" to "")
        assertTrue(t.post("user/reportUser", r, token).get("data").asBoolean)
        assertEquals(other.uid, Profiles.of(t.state).reports.single().target)
        assertEquals(506, t.post("user/reportUser", r + ("reportedUid" to me.uid), token).get("code").asInt)
        // an unknown id is refused as NOT_REGISTER, which the app shows as "the id does not exist"
        assertEquals(503, t.post("user/reportUser", r + ("reportedUid" to 1), token).get("code").asInt)
        assertEquals(503, t.get("user/getUserInfoByGoodOrShortId/1", token = token).get("code").asInt)
    }

    @Test fun signInGivesTheDaysCoinsOnceADayAndAMissedDayRestartsTheCycle() {
        val (me, token) = t.newUser()
        synchronized(t.state) {
            Profiles.of(t.state).of(me.uid).signInDays += java.time.LocalDate.parse(Profiles.today()).minusDays(1).toString()
        }
        val before = t.get("user/getDailySignInRewards", token = token).getAsJsonObject("data")
        assertEquals(listOf(1, 0), before.getAsJsonArray("rewardList").take(2).map { it.asJsonObject.get("status").asInt })
        assertTrue(t.post("user/signIn", token = token).get("data").asBoolean)
        assertEquals(20L, me.coins)
        assertEquals(500, t.post("user/signIn", token = token).get("code").asInt)
        assertTrue(t.get("user/getDailySignInRewards", token = token).getAsJsonObject("data").get("todayIsSignIn").asBoolean)

        val (late, lateToken) = t.newUser()
        synchronized(t.state) {
            Profiles.of(t.state).of(late.uid).signInDays += java.time.LocalDate.parse(Profiles.today()).minusDays(2).toString()
        }
        t.post("user/signIn", token = lateToken)
        assertEquals(10L, late.coins)
    }

    @Test fun labelsConfigsAndCountriesAnswerWhatWasStoredOrIsNewer() {
        val (me, token) = t.newUser()
        val (_, otherToken) = t.newUser()
        val set = t.post("config/setUserLabel", mapOf("tags" to mapOf("1" to listOf(2))), token).getAsJsonObject("data")
        assertEquals(listOf(2L), set.getAsJsonArray("list")[0].asJsonObject.getAsJsonArray("selectedIds").map { it.asLong })
        val seen = t.get("config/getUserLabelConfig", mapOf("targetUid" to me.uid), otherToken).getAsJsonObject("data")
        assertEquals(listOf(2L), seen.getAsJsonArray("list")[0].asJsonObject.getAsJsonArray("selectedIds").map { it.asLong })
        assertEquals(506, t.post("config/setUserLabel", mapOf("tags" to mapOf("1" to listOf(3))), token).get("code").asInt)
        assertEquals(listOf(2L), Profiles.of(t.state).of(me.uid).tags[1L]) // a refused choice changes nothing

        t.post("config/updateCommonConfig", mapOf("configId" to 4, "configValue" to "1"), token)
        val cfg = t.get("config/getUserCommonConfig", mapOf("uid" to me.uid, "configs" to 4), otherToken).getAsJsonObject("data")
        assertEquals("1", cfg.getAsJsonObject("configs").get("4").asString)

        val held = mapOf("configVersion" to listOf(mapOf("resourceId" to 1, "version" to 1), mapOf("resourceId" to 2, "version" to 1)), "languageCode" to "en")
        val newer = t.post("config/getCountryConfig", held, token).getAsJsonObject("data").getAsJsonArray("updateConfigDetais")
        assertEquals(listOf(2), newer.map { it.asJsonObject.get("resourceId").asInt })
    }
}
