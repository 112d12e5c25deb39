/*
 * The API server stand-in's profile area: the anchor and agency pages. Agencies (owner, anchors, assistants, BD
 * users) come from the seed; an agency's invite reaches a user as an anchor message ([invite]), and accepting it
 * makes the user an anchor of that agency. An anchor's quick chat offers its fans and visitors not yet greeted.
 */
package server.profile

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Calendar
import java.util.TimeZone
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.message.MessageArea

object AnchorHandlers {
    private const val ANCHOR_INVITE = 0
    private const val REPLY_ACCEPT = 2
    private const val ANCHOR_TYPE_NORMAL = 0
    private const val ANCHOR_TYPE_NO_TIME_LIMIT = 1
    private const val ANCHOR_TYPE_UNION_MANAGER = 4
    /** The app's ServerCode.ANCHOR_MESSAGE_REPLIED and ALREADY_ANCHOR, which its anchor calls show. */
    private const val ANCHOR_MESSAGE_REPLIED = 3005
    private const val ALREADY_ANCHOR = 3007

    /** What the profile area keeps of a user's anchor role. */
    class AnchorData {
        var agencyId: Long? = null
        var anchorType = ANCHOR_TYPE_NORMAL
        /** Users the anchor greeted through the quick chat. */
        val greeted = HashSet<Long>()
        /** Message id -> the message (AnchorMessage's fields). */
        val messages = LinkedHashMap<Long, Map<String, Any>>()
        val actions = ArrayList<Pair<Int, Long>>()
        /** Whether the seed's invitations of the user were given. */
        var seedInvited = false
        /** Messages already replied to. */
        val replied = HashSet<Long>()
    }

    private fun agencies(state: State): List<JsonObject> = state.seedOf("profile").getAsJsonArray("agencies")?.map { it.asJsonObject } ?: emptyList()
    private fun agency(state: State, id: Long?): JsonObject? = agencies(state).firstOrNull { it.get("agencyId").asLong == id }
    private fun inList(a: JsonObject, key: String, uid: Long) = a.getAsJsonArray(key)?.any { it.asLong == uid } == true

    /** A user's anchor role; a seed agency's anchors start as anchors of it. */
    fun of(state: State, uid: Long): AnchorData = state.area(AnchorHandlers) { HashMap<Long, AnchorData>() }.getOrPut(uid) {
        AnchorData().apply {
            agencies(state).firstOrNull { inList(it, "anchors", uid) }?.let { agencyId = it.get("agencyId").asLong; anchorType = ANCHOR_TYPE_NO_TIME_LIMIT }
        }
    }

    /** An agency's invitation of a user to become its anchor (the agency pages are web pages: other systems call it). */
    fun invite(server: Server, agencyId: Long, uid: Long): Long {
        val a = agency(server.state, agencyId) ?: throw ApiError(Codes.NO_EXIST, "no agency $agencyId")
        val id = server.state.nextId()
        val body = mapOf("inviteId" to id, "invitor" to a.get("ownerUid").asLong, "invitorProxyName" to a.get("name").asString, "anchorType" to ANCHOR_TYPE_NO_TIME_LIMIT)
        store(server.state, uid, id, ANCHOR_INVITE, 0, server.gson.toJson(body), System.currentTimeMillis(), agencyId)
        return id
    }

    /** An anchor message pushed to a user (`publish/single/user`) is kept as the user's; an invite belongs to the agency its invitor owns. */
    fun keep(server: Server, uid: Long, data: JsonObject) {
        val id = data.get("messageId")?.asLong ?: return
        val type = data.get("messageType")?.asInt ?: return
        val invitor = runCatching { JsonParser.parseString(data.get("messageBody").asString).asJsonObject.get("invitor").asLong }.getOrNull()
        val agencyId = agencies(server.state).firstOrNull { it.get("ownerUid").asLong == invitor }?.get("agencyId")?.asLong
        if (type == ANCHOR_INVITE && agencyId == null) return
        store(server.state, uid, id, type, data.get("templateMessage")?.asInt ?: 0, data.get("messageBody")?.asString ?: "",
            data.get("messageTime")?.asLong ?: System.currentTimeMillis(), agencyId)
    }

    /** Sends [uid] a new anchor message of [type] (ANCHOR_MESSAGE_NOTIFY), kept as the user's, to be replied to. */
    fun send(server: Server, uid: Long, type: Int, body: String) {
        val id = server.state.nextId()
        store(server.state, uid, id, type, 0, body, System.currentTimeMillis(), null)
        server.push(uid, "ANCHOR_MESSAGE_NOTIFY", of(server.state, uid).messages[id])
    }

    /** Keeps an anchor message (AnchorMessage's fields) as [uid]'s, under the agency it came from, if any. */
    private fun store(state: State, uid: Long, id: Long, type: Int, template: Int, body: String, time: Long, agencyId: Long?) {
        of(state, uid).messages[id] = mapOf("messageId" to id, "messageType" to type, "templateMessage" to template,
            "messageBody" to body, "messageTime" to time) + listOfNotNull(agencyId?.let { "agencyId" to it })
    }

    fun register(routes: Routes, server: Server) {
        // An agency's owner who is no anchor is its union manager (the app's AnchorType.TradeUnionManager).
        routes.get("anchor/getAnchorType") {
            of(state, me.uid).anchorType.takeIf { it != ANCHOR_TYPE_NORMAL || ownedAgency(this) == null } ?: ANCHOR_TYPE_UNION_MANAGER
        }
        routes.get("anchor/isSignedAnchor") { of(state, long("uid") ?: me.uid).agencyId != null }
        routes.get("anchor/getAnchorInfo") { anchorInfo(this, me.uid) ?: throw ApiError(Codes.NO_EXIST, "not an anchor") }
        routes.get("anchor/getAgencyManagerInfo") { managerInfo(this, me.uid) ?: throw ApiError(Codes.NO_EXIST, "no agency") }
        routes.get("anchor/getAgencyInfo") {
            val uid = long("uid") ?: me.uid
            mapOf("anchorInfo" to anchorInfo(this, uid), "agencyManagerInfo" to managerInfo(this, uid))
        }
        routes.get("anchor/getBDCenter") { mapOf("isBdCenter" to agencies(state).any { inList(it, "bdUids", me.uid) }) }
        routes.get("anchor/checkIsUnionAssistant") {
            val a = agencies(state).firstOrNull { inList(it, "assistants", me.uid) } ?: throw ApiError(Codes.NO_PERMISSION, "not an assistant")
            mapOf("uid" to me.uid, "unionId" to a.get("agencyId").asLong)
        }
        // This month's salary state of the caller's agency: nothing is checked or paid out here.
        routes.get("anchor/getSalaryVerifyInfo") {
            ownedAgency(this) ?: throw ApiError(Codes.NO_PERMISSION, "no agency")
            mapOf("uid" to me.uid, "month" to Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.MONTH) + 1,
                "agencySalaryChecked" to false, "agencySalaryIssued" to false, "managerSalaryIssued" to false)
        }
        routes.get("anchor/getActiveAgencyInfo") { mapOf("status" to if (ownedAgency(this) != null || of(state, me.uid).agencyId != null) 1 else 0) }
        routes.get("anchor/getAnchorCenterGuide") {
            mapOf("guideInfo" to (state.seedOf("profile").getAsJsonArray("anchorGuide")?.map { it.asString } ?: emptyList()))
        }
        routes.get("anchor/getAnchorSetting") {
            val a = anchorOf(this)
            val p = Profiles.of(state)
            val offered = (p.fansOf(me.uid) + p.of(me.uid).visitors.keys.reversed()).distinct().filter { it !in a.greeted }
            mapOf("quickChatUsers" to offered.mapNotNull { state.users[it] }.map { Profiles.userInfo(server, it) })
        }
        // The quick chat's greeting (content: the message body), sent as a private message from the anchor to each
        // user who has not blocked the anchor; the greeted users leave the offer.
        routes.post("anchor/quickChat") {
            val a = anchorOf(this)
            val uids = longs("uids")
            if (uids.isEmpty() || need("content").isBlank()) throw ApiError(Codes.INVALID_PARAM, "nobody or nothing to send")
            uids.forEach { userOf(it) }
            uids.filterNot { Profiles.of(state).blocked(it, me.uid) }.forEach { MessageArea.of(server).messages.send(me.uid, it, need("content")) }
            a.greeted += uids
            null
        }
        routes.post("anchor/reportAction") { of(state, me.uid).actions += (int("actionType") ?: 0) to (long("objectId") ?: 0L); null }
        routes.get("anchor/getAnchorMessages") {
            val mine = of(state, me.uid)
            // the seed's invitations (an agency's "invites") reach the user at the first read
            if (!mine.seedInvited) agencies(state).filter { inList(it, "invites", me.uid) }.forEach { invite(server, it.get("agencyId").asLong, me.uid) }
            mine.seedInvited = true
            mine.messages.values.map { it - "agencyId" }
        }
        // A reply ends the message; accepting an invite makes the user an anchor of its agency.
        routes.post("anchor/replyAnchorMessage") {
            val mine = of(state, me.uid)
            val id = needLong("messageId")
            val msg = mine.messages.remove(id)
                ?: throw if (id in mine.replied) ApiError(ANCHOR_MESSAGE_REPLIED, "replied") else ApiError(Codes.NO_EXIST, "no such message")
            mine.replied += id
            if (msg["messageType"] == ANCHOR_INVITE && int("replyCode") == REPLY_ACCEPT) {
                if (mine.agencyId != null) throw ApiError(ALREADY_ANCHOR, "already an anchor")
                mine.agencyId = msg["agencyId"] as Long
                mine.anchorType = ANCHOR_TYPE_NO_TIME_LIMIT
            }
            null
        }
    }

    private fun anchorOf(c: Call): AnchorData = of(c.state, c.me.uid).takeIf { it.agencyId != null } ?: throw ApiError(Codes.NO_PERMISSION, "not an anchor")
    private fun ownedAgency(c: Call): JsonObject? = agencies(c.state).firstOrNull { it.get("ownerUid").asLong == c.me.uid }

    private fun anchorInfo(c: Call, uid: Long): Map<String, Any>? {
        val a = of(c.state, uid)
        val agency = agency(c.state, a.agencyId) ?: return null
        val user = c.userOf(uid)
        return mapOf("anchorId" to uid, "proxyName" to agency.get("name").asString, "proxyAlias" to agency.get("name").asString,
            "anchorName" to user.nickname, "anchorUrl" to user.avatar, "anchorType" to a.anchorType)
    }

    private fun managerInfo(c: Call, uid: Long): Map<String, Any>? {
        val agency = agencies(c.state).firstOrNull { it.get("ownerUid").asLong == uid } ?: return null
        return mapOf("uid" to uid, "proxyName" to agency.get("name").asString, "proxyAlias" to agency.get("name").asString)
    }
}
