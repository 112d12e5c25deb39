/* Tests of the server's web area: configs whose urls point at the server, the sign-in chest, the CP activity and board, music and videos. */
package server.web

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class WebTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun configsPointAtTheServer() {
        val (_, tk) = t.newUser()
        val banner = t.post("config/getBannerConfig", mapOf("types" to listOf(1, 99)), tk).getAsJsonObject("data").getAsJsonObject("configs")
        assertFalse(banner.has("99"))
        assertEquals(t.server.baseUrl + "web/banner_1", banner.getAsJsonArray("1")[0].asJsonObject.get("jumpUrl").asString)
        val room = t.post("config/getGlobalRoomConfig", mapOf("roomId" to 1, "configs" to listOf(19)), tk).getAsJsonObject("data").getAsJsonObject("configs")
        val cp = com.google.gson.JsonParser.parseString(room.getAsJsonArray("19")[0].asString).asJsonObject
        assertEquals(t.server.baseUrl + "web/cp_activity_1", cp.get("url").asString)
    }

    @Test
    fun effectMoviesAtTheAppsOwnPathsAreServed() {
        val (type, bytes) = t.file(t.server.baseUrl + "activity/rocket/level1_rocket_launch_v2.mp4")
        assertEquals("video/mp4", type)
        assertEquals("ftyp", String(bytes, 4, 4))
        assertEquals("video/mp4", t.file(t.server.baseUrl + "big_img/cp/couple_share_btn.tcmp4").first)
    }

    @Test
    fun signInChestOncePerDay() {
        val (user, tk) = t.newUser()
        val info = t.get("activity/getSignInActivityInfo", mapOf("activityCode" to 43), tk).getAsJsonObject("data")
        assertTrue(info.get("canSignIn").asBoolean)
        val id = info.get("activityId").asLong
        assertEquals(0, t.get("activity/signInActivity", mapOf("activityId" to id), tk).get("code").asInt)
        assertEquals(50, user.coins)
        assertEquals(5, user.diamonds)
        assertEquals(565, t.get("activity/signInActivity", mapOf("activityId" to id), tk).get("code").asInt)
        assertEquals(50, user.coins)
        assertFalse(t.get("activity/getSignInActivityInfo", mapOf("activityCode" to 43), tk).getAsJsonObject("data").get("canSignIn").asBoolean)
    }

    @Test
    fun cpActivityNeedsTheOwnerAndACouple() {
        val (owner, ot) = t.newUser()
        val (a, at) = t.newUser()
        val (b, bt) = t.newUser()
        val start = mapOf("activityId" to 1, "roomId" to owner.uid)
        assertEquals(502, t.post("activity/cp/start", start, at).get("code").asInt)
        synchronized(t.state) { listOf(owner, a, b).forEach { t.state.presence.join(it.uid, owner.uid) } }
        assertEquals(3037, t.post("activity/cp/start", start, ot).get("code").asInt)
        assertEquals(3047, t.get("activity/getCpActivityRanking", token = at).get("code").asInt)
        t.post("user/inviteIntimacy", mapOf("uid" to b.uid, "type" to 1), at)
        t.post("user/inviteIntimacy", mapOf("uid" to a.uid, "type" to 1), bt)
        assertEquals(0, t.post("activity/cp/start", start, ot).get("code").asInt)
        assertEquals(1, t.get("activity/cp/info", mapOf("roomId" to owner.uid, "forceRefresh" to true), ot).getAsJsonObject("data").get("status").asInt)
        assertEquals(1, t.get("activity/getCpActivityRanking", token = at).getAsJsonObject("data").get("rank").asInt)
        t.post("activity/cp/stop", start, ot)
        assertEquals(0, t.get("activity/cp/info", mapOf("roomId" to owner.uid, "forceRefresh" to true), ot).getAsJsonObject("data").get("status").asInt)
    }

    @Test
    fun musicAndVideos() {
        val (owner, tk) = t.newUser()
        val (_, other) = t.newUser()
        assertEquals(0, t.post("music/report_download", mapOf("musicId" to 2), tk).get("code").asInt)
        val mine = t.get("music/my_list", token = tk).getAsJsonObject("data").getAsJsonArray("musicList")
        assertEquals(2, mine[0].asJsonObject.get("id").asLong)
        assertEquals(2, t.get("music/hot_list", mapOf("offset" to 0, "limit" to 10), tk).getAsJsonObject("data").getAsJsonArray("musicList")[0].asJsonObject.get("id").asLong)
        // The app sends its query as the keyword and the singer both: a singer's songs are found.
        assertEquals(2, t.post("music/search", mapOf("keywords" to listOf("Artist 1"), "singer" to "Artist 1"), tk).getAsJsonObject("data").getAsJsonArray("musicList").size())
        assertEquals(0, t.post("music/remove", mapOf("musicId" to 2), tk).get("code").asInt)
        assertEquals(531, t.post("music/remove", mapOf("musicId" to 2), tk).get("code").asInt)

        val page = t.post("youtube/video_list", mapOf("pageSize" to 2, "keyword" to "video"), tk).getAsJsonObject("data")
        assertEquals(2, page.getAsJsonArray("videoList").size())
        val rest = t.post("youtube/video_list", mapOf("pageToken" to page.get("nextPageToken").asString, "pageSize" to 2, "keyword" to "video"), tk).getAsJsonObject("data")
        assertEquals(1, rest.getAsJsonArray("videoList").size())
        assertFalse(rest.has("nextPageToken"))

        val sync = mapOf("roomId" to owner.uid, "micMode" to 1, "videoInfo" to mapOf("videoInfo" to mapOf("videoId" to "video1"), "videoStatus" to 1))
        assertEquals(502, t.post("room/video/sync_status", sync, other).get("code").asInt)
        assertEquals(0, t.post("room/video/sync_status", sync, tk).get("code").asInt)
        assertEquals("video1", WebArea.of(t.server).media.videos.getValue(owner.uid).getAsJsonObject("videoInfo").get("videoId").asString)
    }

    @Test
    fun pagesAtAnyPathWithAProjectName() {
        // What the app's redirect builds for a page's resource and a game project; a path without one is no page.
        fun h1(path: String) = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(t.server.baseUrl + path).build()).execute()
            .use { it.code to it.body!!.string().substringAfter("<h1>").substringBefore("</h1>") }
        assertEquals(200 to "help_center/faq", h1("faq?projectname=help_center"))
        assertEquals(200 to "game_fish", h1("?projectname=game_fish"))
        assertEquals(404, h1("faq").first)
    }

    @Test
    fun pagesThatWebUrlConfigBuildsWithNoProjectName() {
        // the Me tab's lady item, the headline's gift wishes and world cup, the couple rank and the couple rules
        listOf("lady", "gift_wishes", "couple_rules", "world_cup", "couple_rank").forEach {
            val html = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(t.server.baseUrl + it).build()).execute().use { r -> r.code to r.body!!.string() }
            assertEquals(200 to "<html><body><h1>$it</h1></body></html>", html)
        }
    }

    @Test
    fun superAdminPageLinksToThePenaltyPage() {
        // the Me tab's Super admin page: its link is the app's deep link to the user penalty route
        val html = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(t.server.baseUrl + "super_admin/order_manage").build()).execute().use { it.body!!.string() }
        assertTrue(html, html.contains("href=\"wenext://lama/super_admin/user_penalty\""))
    }
}
