/* Tests of the games area's PKs: the single PK, the game PK (mic charm) and the gifter battle. */
package server.games

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import server.TestServer
import server.room.join
import server.room.member
import server.room.mic
import server.room.notify
import server.room.ok
import server.room.owner

class PkTest {
    private val t = TestServer()

    @After
    fun close() = t.close()

    @Test
    fun singlePkInviteAcceptScoresAndEnd() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        val (fan, _) = t.newUser()
        a.birthday = "2000-01-02"
        synchronized(t.state) { t.state.presence.join(a.uid, 1); t.state.presence.join(b.uid, 2); t.state.presence.join(fan.uid, 1) }
        val sa = t.socket(ta)
        val sb = t.socket(tb)
        assertEquals(533, t.post("pk/inviteUserPk", mapOf("seqId" to 1, "pkDuration" to 1, "invitors" to listOf(a.uid)), ta).get("code").asInt)
        val pkId = t.post("pk/inviteUserPk", mapOf("seqId" to 1, "pkDuration" to 1, "invitors" to listOf(b.uid)), ta).getAsJsonObject("data").get("pkId").asString
        val invite = sb.notify("URI_SINGLE_PK_INVITE_NOTIFY")!!
        assertEquals(pkId, invite.get("pkId").asString)
        // Users go as the app's UserInfo: the birthday in ms.
        assertEquals(946771200000L, invite.getAsJsonObject("pkCreator").get("birthday").asLong)
        assertEquals(3073, t.post("pk/inviteUserPk", mapOf("seqId" to 2, "pkDuration" to 1, "invitors" to listOf(fan.uid)), ta).get("code").asInt)
        assertEquals(502, t.post("pk/acceptUserPk", mapOf("pkId" to pkId, "acceptOrReject" to true), ta).get("code").asInt)
        val (_, tOther) = t.newUser()
        val other = t.socket(tOther)
        assertEquals(1, t.post("pk/acceptUserPk", mapOf("pkId" to pkId, "acceptOrReject" to true), tb).getAsJsonObject("data").get("pkStatus").asInt)
        // The headline reaches users outside the two rooms too.
        assertEquals(pkId, other.notify("URI_SINGLE_PK_HEADLINE_NOTIFY")!!.getAsJsonObject("pkInfo").get("pkId").asString)
        assertEquals(3071, t.post("pk/acceptUserPk", mapOf("pkId" to pkId, "acceptOrReject" to true), tb).get("code").asInt)
        assertEquals(3074, t.get("pk/cancelUserPk", mapOf("pkId" to pkId), ta).get("code").asInt)
        synchronized(t.state) { SinglePk.gift(t.server, fan.uid, a.uid, 30) }
        // The PK ends after its second: a won, as a and b each see it.
        var over = sa.notify("URI_SINGLE_PK_INFO_NOTIFY")
        while (over != null && over.get("pkStatus").asInt != 2) over = sa.notify("URI_SINGLE_PK_INFO_NOTIFY")
        assertEquals(1, over!!.get("mySingleResult").asInt)
        assertEquals(a.uid, over.get("pkWinner").asLong)
        assertEquals(30, over.getAsJsonObject("leftPKUserInfo").get("score").asInt)
        assertEquals(2, t.get("pk/getUserPKInfo", mapOf("pkId" to pkId), tb).getAsJsonObject("data").get("mySingleResult").asInt)
        assertNotNull(t.get("pk/getUserHistoryPKRecords", token = tb).getAsJsonArray("data")[0])
    }

    @Test
    fun micCharmPkAndGifterBattleScoreGiftsAndEnd() {
        val (a, ta) = t.newUser()
        val (b, tb) = t.newUser()
        synchronized(t.state) { listOf(a, b).forEach { t.state.presence.join(it.uid, 3) } }
        val sb = t.socket(tb)
        val charm = t.post("mic_charm/startNorsaRaPk", mapOf("roomId" to 3, "duration" to 60, "pkType" to 1), ta).getAsJsonObject("data")
        assertEquals("", charm.get("backgroundUrl").asString) // GamePKInfo's is non-null: empty, the app's own art
        assertEquals(3073, t.post("mic_charm/startNorsaRaPk", mapOf("roomId" to 3, "duration" to 60, "pkType" to 1), tb).get("code").asInt)
        val battle = t.post("gift_battle/startGiftPk", mapOf("roomId" to 3, "duration" to 60, "pkType" to 14, "raceType" to 1), ta).getAsJsonObject("data")
        assertNotNull(sb.notify("URI_GIFT_BATTLE_START_RUN_NOTIFY"))
        assertEquals(0, sb.notify("URI_MIC_CHARM_PK_INFO_NOTIFY")!!.getAsJsonObject("micUserDiamonds").size())
        synchronized(t.state) { GameHooks.gift(t.server, 3, a.uid, b.uid, 40) }
        assertEquals(40, sb.notify("URI_MIC_CHARM_PK_INFO_NOTIFY")!!.getAsJsonObject("micUserDiamonds").get("${b.uid}").asInt)
        // A score change goes out as an update (state 2) of the started PK (1).
        val states = generateSequence { sb.notify("MIC_CHARM_PKINFO_NEW") }.take(4).filter { it.get("type").asInt == 1 }.map { it.get("state").asInt }
        assertEquals(setOf(1, 2), states.toSet())
        val charmId = charm.get("pkGameId").asString
        assertEquals(b.uid, t.get("mic_charm/norsaRaPkDetailInfo", mapOf("uid" to a.uid, "pkId" to charmId), ta).getAsJsonArray("data")[0].asJsonObject.get("uid").asLong)
        assertEquals(502, t.post("mic_charm/closeNorsaRaPk", mapOf("pkGameId" to charmId), tb).get("code").asInt)
        assertEquals(false, t.post("mic_charm/closeNorsaRaPk", mapOf("pkGameId" to charmId), ta).getAsJsonObject("data").getAsJsonObject("pkInfoPush").get("pkStatus").asBoolean)
        assertEquals(1, t.get("mic_charm/recentNorsaRaPkInfoList", mapOf("uid" to b.uid, "roomId" to 3), tb).getAsJsonArray("data")[0].asJsonObject.get("rank").asInt)
        // The battle's gifter is a; closing it names a the winner, in the answer and to the room.
        val battleId = battle.get("pkGameId").asString
        assertEquals(40, t.get("gift_battle/pkUserInfo", mapOf("pkGameId" to battleId), ta).getAsJsonObject("data").get("coins").asInt)
        val closed = t.post("gift_battle/closeGiftPk", mapOf("pkGameId" to battleId), ta).getAsJsonObject("data")
        assertEquals(true, closed.get("hasWinner").asBoolean)
        assertEquals(a.uid, sb.notify("URI_GIFT_BATTLE_CLOSE_NOTIFY")!!.getAsJsonArray("winners")[0].asJsonObject.getAsJsonObject("userInfo").get("uid").asLong)
        assertEquals(3072, t.post("gift_battle/closeGiftPk", mapOf("pkGameId" to battleId), ta).get("code").asInt)
    }

    @Test
    fun teamPkScoresGiftsByTeamAndEnds() {
        val a = t.owner()
        val b = t.member()
        b.join(a.uid).ok()
        a.mic(a.uid, 2, 127).ok()
        b.mic(a.uid, 2, 3).ok()
        assertEquals(531, t.post("pk/startGaldeTo", mapOf("roomid" to a.uid), a.token).get("code").asInt)
        t.post("pk/setUpGaldeTo", mapOf("owner" to a.uid, "roomid" to a.uid, "time" to 1, "ownerTeam" to 1, "superMicTeam" to 2), a.token)
        t.post("pk/startGaldeTo", mapOf("roomid" to a.uid), a.token)
        assertEquals(3073, t.post("pk/setUpGaldeTo", mapOf("roomid" to a.uid), a.token).get("code").asInt)
        // As the gift area calls it: the receiver's seat is found in the room (the owner's red, MIC_3 blue).
        synchronized(t.state) {
            GameHooks.gift(t.server, a.uid, b.uid, a.uid, 50)
            GameHooks.gift(t.server, a.uid, a.uid, b.uid, 20)
        }
        val info = t.get("pk/getGaldeToInfo", mapOf("roomid" to a.uid), a.token).getAsJsonObject("data")
        assertEquals(50, info.get("redScore").asInt)
        assertEquals(20, info.get("blueScore").asInt)
        assertEquals(b.uid, info.get("mvp").asLong)
        var last = a.notify("URI_GALDETO_INFO_NOTIFY")
        while (last != null && last.get("status").asInt != 2) last = a.notify("URI_GALDETO_INFO_NOTIFY")
        assertNotNull(last)
        assertEquals(1, t.get("pk/getGaldeToRecordsByRoomId", mapOf("roomId" to a.uid), a.token).getAsJsonArray("data").size())
    }
}
