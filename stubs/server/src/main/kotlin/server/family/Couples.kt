/*
 * The API server stand-in's couple area: intimacy relations (a couple or a friend: invite, accept by inviting back,
 * release), their intimacy from time on the mic together, the love house (proposal with a ring, the wedding and its
 * start notify to both, themes, background), supporters (cpProtect) and the intimacy config.
 */
package server.family

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Timer
import kotlin.concurrent.schedule
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.message.MessageArea
import server.profile.Profiles

/** A relation between [inviter] and [invitee] of a CoupleType ([type]); unconfirmed until the invitee invites back. */
class Relation(val id: Long, val type: Int, val inviter: Long, val invitee: Long) {
    var confirmed = false
    var since = 0L
    var intimacy = 0L
    var level = 0
    // The love house (couples only): TorlaVelType status of the proposal, its proposer, ring and wedding time.
    var houseStatus = HAS_PARTNER
    var proposer = 0L
    var ringId = 0L
    var ringPaid = 0L
    var weddingTime = 0L
    var bgUrl = ""
    var themeId = 0L
    /** Whose profile shows this relation's pendant (hangingIntimacy). */
    val hanging = HashSet<Long>()
    private var wedding: java.util.TimerTask? = null

    fun has(uid: Long) = uid == inviter || uid == invitee
    fun other(uid: Long) = if (uid == inviter) invitee else inviter
    val married get() = houseStatus in MARRIED

    /** Replaces the scheduled wedding start (one per relation). */
    fun schedule(task: java.util.TimerTask?) { wedding?.cancel(); wedding = task }

    companion object {
        // TorlaVelType values.
        const val HAS_PARTNER = 1
        const val PROPOSED = 2
        const val REJECT = 3
        const val MARRYING = 5
        const val IS_MARRIED = 6
        const val AFTER_MARRIED = 7
        val MARRIED = setOf(MARRYING, IS_MARRIED, AFTER_MARRIED)
    }
}

class Couples(private val state: State, private val server: Server) {
    private val seed = state.seedOf("family").getAsJsonObject("couple") ?: JsonObject()
    val relations = ArrayList<Relation>()
    /** Friend slots a user unlocked beyond the free ones. */
    private val unlocked = HashMap<Long, Int>()
    /** Support given: (supporter, supported) -> score; and what each supporter spent per day. */
    private val support = HashMap<Pair<Long, Long>, Long>()
    private val supportSpent = HashMap<Pair<Long, LocalDate>, Long>()
    /** Bless gifts sent to a couple (the gift area records them through [bless]). */
    private val blessings = ArrayList<Map<String, Any?>>()
    private val timer = Timer("weddings", true)

    private fun num(name: String, default: Long) = seed.get(name)?.asLong ?: default
    private val weddingMillis get() = num("weddingMinutes", 60) * 60_000

    fun confirmed(uid: Long, type: Int? = null) = relations.filter { it.confirmed && it.has(uid) && (type == null || it.type == type) }
    fun coupleOf(uid: Long): Relation? = confirmed(uid, COUPLE).firstOrNull()
    private fun between(a: Long, b: Long, type: Int) = relations.firstOrNull { it.type == type && it.has(a) && it.has(b) }
    /** The app's CPStatus of two users: 1 a couple, 0 a couple invitation between them, -1 neither. */
    fun status(a: Long, b: Long): Int = between(a, b, COUPLE)?.let { if (it.confirmed) 1 else 0 } ?: -1
    private fun friendSlots(uid: Long) = num("freeFriendSlots", 3).toInt() + (unlocked[uid] ?: 0)

    /** The love house status now: a married couple's wedding is on for its first hour, after it the house is AfterMarried. */
    private fun houseStatus(r: Relation): Int {
        if (!r.married) return r.houseStatus
        val now = System.currentTimeMillis()
        return when {
            now < r.weddingTime -> Relation.IS_MARRIED
            now < r.weddingTime + weddingMillis -> Relation.MARRYING
            else -> Relation.AFTER_MARRIED
        }
    }

    private fun weddingRoom(r: Relation): Long? =
        state.presence.roomOf(r.proposer) ?: state.presence.roomOf(r.other(r.proposer))

    private fun avatar(uid: Long) = Profiles.avatar(server, uid)

    /** The relation as CoupleInfo seen by [viewer]: cpUid is the other side, proposerUid who invited (or proposed). */
    fun info(r: Relation, viewer: Long): Map<String, Any?> {
        val other = r.other(viewer)
        val status = if (r.type == COUPLE && r.confirmed) houseStatus(r) else if (r.confirmed) 1 else 0
        return mapOf(
            "intimacyId" to r.id, "cpUid" to other, "cpName" to (state.users[other]?.nickname ?: ""), "cpAvatar" to avatar(other),
            "cpDisplayId" to other, "frameId" to (if (viewer in r.hanging) r.id else 0L),
            "proposerUid" to (if (r.proposer != 0L) r.proposer else r.inviter), "status" to status, "isMarried" to r.married,
            "level" to r.level, "intimacyValue" to r.intimacy, "coupleTime" to r.since, "weddingTime" to r.weddingTime,
            "endTime" to (if (r.married) r.weddingTime + weddingMillis else 0L),
            "weddingRoomId" to (if (status == Relation.MARRYING) weddingRoom(r) else null),
            "bgUrl" to r.bgUrl, "dynamicPreviewUrl" to "", "ring" to ring(r.ringId),
        )
    }

    /** Records a bless gift sent to [r]'s couple (for the gift area: the gift's name and icon the gift list shows). */
    fun bless(r: Relation, giftId: Int, num: Int, from: Long, to: Long, giftName: String = "", giftIcon: String? = null) {
        blessings.add(mapOf(
            "id" to state.nextId(), "intimacyId" to r.id, "giftId" to giftId, "giftName" to giftName, "giftIcon" to giftIcon, "num" to num, "sendUid" to from,
            "sendName" to (state.users[from]?.nickname ?: ""), "sendIcon" to avatar(from), "toUid" to to,
            "toName" to (state.users[to]?.nickname ?: ""), "toIcon" to avatar(to), "createTime" to System.currentTimeMillis(),
        ))
    }

    /** Users on the mic in [roomId] with a partner of theirs: the room plays the relation's effect (the room area calls this when seats change). */
    fun onMicTogether(roomId: Long, uid: Long, onMic: Collection<Long>) {
        confirmed(uid).filter { it.other(uid) in onMic }.forEach { r ->
            server.pushRoom(roomId, "URI_INTIMACY_ON_MIC_NOTIFY", mapOf("type" to r.type, "uid" to uid, "otherUid" to r.other(uid), "level" to r.level))
        }
    }

    /** Pushes the wedding start to both at the wedding time (at once when it is already due). */
    private fun scheduleWedding(r: Relation) {
        val delay = (r.weddingTime - System.currentTimeMillis()).coerceAtLeast(0)
        r.schedule(timer.schedule(delay) {
            synchronized(state) {
                if (r.married && r in relations) {
                    server.push(listOf(r.inviter, r.invitee), "URI_COUPLE_WEDDING_START_NOTIFY", mapOf("roomId" to (weddingRoom(r) ?: 0L)))
                }
            }
        })
    }

    private fun mine(call: Call, id: String?): Relation {
        val r = relations.firstOrNull { it.id.toString() == id } ?: throw ApiError(Codes.NO_EXIST, "no such relation")
        if (!r.has(call.me.uid)) throw ApiError(Codes.NO_PERMISSION, "not your relation")
        return r
    }

    private fun myCouple(call: Call): Relation = coupleOf(call.me.uid) ?: throw ApiError(Codes.NO_PERMISSION, "no couple")

    /** Level from the seed's thresholds (intimacy needed for level 1, 2, ...). */
    private fun levelOf(intimacy: Long): Int =
        (seed.getAsJsonArray("levels")?.map { it.asLong } ?: listOf(60L, 600L, 3000L)).count { intimacy >= it }

    fun register(routes: Routes) {
        routes.post("user/inviteIntimacy") {
            val me = me.uid
            val to = needLong("uid")
            val type = int("type")?.takeIf { it == COUPLE || it == FRIEND } ?: throw ApiError(Codes.INVALID_PARAM, "type")
            if (to == me) throw ApiError(INVITE_YOURSELF, "invite yourself")
            if (state.users[to] == null) throw ApiError(Codes.INVALID_UID, "no such user")
            val r = between(me, to, type)
            if (r != null && (r.confirmed || r.inviter == me)) throw ApiError(INVITE_REPEAT, "already invited")
            if (type == COUPLE && (coupleOf(me) != null || coupleOf(to) != null)) throw ApiError(INTIMACY_OVER_CP, "has a couple")
            if (type == FRIEND && (confirmed(me, FRIEND).size >= friendSlots(me) || confirmed(to, FRIEND).size >= friendSlots(to))) {
                throw ApiError(INTIMACY_OVER_FRIEND, "no friend slot")
            }
            if (r != null) {
                // The invitee invites back: the relation holds from now.
                r.confirmed = true
                r.since = System.currentTimeMillis()
                // A couple is one a side: the other open couple invitations of both lapse.
                if (type == COUPLE) relations.removeAll { it !== r && !it.confirmed && it.type == COUPLE && (it.has(me) || it.has(to)) }
            } else {
                val fresh = Relation(state.nextId(), type, me, to)
                relations.add(fresh)
                server.push(to, "URI_COUPLE_INVITE_NOTIFY", mapOf("type" to type, "userInfo" to info(fresh, to)))
            }
            true
        }

        routes.post("user/unlockedFriendPosition") {
            val price = num("friendSlotPrice", 100)
            if (me.coins < price) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            me.coins -= price
            unlocked.merge(me.uid, 1, Int::plus)
            true
        }

        routes.post("user/dissolveIntimacy") {
            val r = mine(this, need("id"))
            relations.remove(r)
            r.schedule(null)
            val other = r.other(me.uid)
            server.push(other, "URI_COUPLE_RELEASED_NOTIFY", mapOf("type" to r.type, "userInfo" to info(r, other)))
            true
        }

        routes.post("user/hangingIntimacy") {
            val r = mine(this, need("id"))
            if (int("status") == 1) r.hanging.add(me.uid) else r.hanging.remove(me.uid)
            true
        }

        // A user's relations: unconfirmed (status 0: the invitations to the user) or confirmed (1), of one type or both.
        routes.get("user/getIntimacyInfo") {
            val uid = long("uid") ?: me.uid
            val type = int("type")
            val list = if (int("status") == 0) relations.filter { !it.confirmed && it.invitee == uid } else confirmed(uid)
            val picked = list.filter { type == null || it.type == type }
            mapOf(
                "cpList" to picked.filter { it.type == COUPLE }.map { info(it, uid) },
                "intimacyList" to picked.filter { it.type == FRIEND }.map { info(it, uid) },
                "friendshipCount" to friendSlots(uid),
            )
        }

        // Each user's confirmed relations of one type. (Retrofit sends the list as repeated uids: taken as an array
        // where the parameters hold one, else as one value or a comma list.)
        routes.get("user/getIntimacyInfoListByUid") {
            val type = int("type")
            val raw = params.get("uids")
            val uids = if (raw?.isJsonArray == true) raw.asJsonArray.map { it.asLong }
            else str("uids").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            uids.associateWith { uid -> confirmed(uid, type).map { info(it, uid) } }
        }

        // Time on the mic with partners (seconds): a minute is a point of intimacy; a couple's level up goes to both.
        routes.post("user/reportIntimacyOnMicTime") {
            val me = me.uid
            val minutes = (long("duration") ?: 0L) / 60
            params.getAsJsonArray("uids")?.map { it.asLong }.orEmpty().forEach { other ->
                confirmed(me).filter { it.has(other) }.forEach { r ->
                    r.intimacy += minutes
                    val level = levelOf(r.intimacy)
                    if (level > r.level) {
                        r.level = level
                        if (r.type == COUPLE) listOf(me, other).forEach { uid ->
                            val o = r.other(uid)
                            server.push(uid, "URI_COUPLE_LEVEL_UP_NOTIFY", mapOf(
                                "uid" to uid, "name" to (state.users[uid]?.nickname ?: ""), "avatar" to avatar(uid),
                                "otherUid" to o, "otherName" to (state.users[o]?.nickname ?: ""), "otherAvatar" to avatar(o), "level" to level,
                            ))
                        }
                    }
                }
            }
            true
        }

        routes.post("user/inviteProposal") {
            val me = me
            val r = coupleOf(me.uid)?.takeIf { it.has(needLong("cpUid")) } ?: throw ApiError(Codes.NO_PERMISSION, "not your couple")
            if (r.married || r.houseStatus == Relation.PROPOSED) throw ApiError(INVITE_REPEAT, "already proposed")
            val ringId = needLong("ringId")
            val price = if (bool("inUserPackage") == true) 0L else ringPrice(ringId)
            if (me.coins < price) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
            me.coins -= price
            r.houseStatus = Relation.PROPOSED
            r.proposer = me.uid
            r.ringId = ringId
            r.ringPaid = price
            r.weddingTime = needLong("weddingTime")
            true
        }

        // The envelope movie the invitation card plays to the one proposed to (the app's object store path): the card
        // shows at its frame 70, so the movie runs on past it (90 frames), where the placeholder of its kind has 10.
        routes.get("cp/open_envelope.mp4") {
            val movie = String(Server::class.java.getResourceAsStream("/placeholder.mp4")!!.use { it.readBytes() }, Charsets.ISO_8859_1)
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "video/mp4")
                .setBody(okio.Buffer().write(movie.replace("\"f\":10,", "\"f\":90,").toByteArray(Charsets.ISO_8859_1)))
        }

        routes.post("user/replyProposal") {
            val r = coupleOf(me.uid)?.takeIf { it.houseStatus == Relation.PROPOSED && it.proposer == long("proposerUid") && it.proposer != me.uid }
                ?: throw ApiError(Codes.NO_PERMISSION, "no proposal to you")
            if (bool("isAccept") == true) {
                r.houseStatus = Relation.IS_MARRIED
                scheduleWedding(r)
            } else {
                r.houseStatus = Relation.REJECT
                state.users[r.proposer]?.let { it.coins += r.ringPaid }
                r.ringPaid = 0
            }
            true
        }

        routes.post("user/updateCpWeddingTime") {
            val r = myCouple(this)
            if (!r.married && r.houseStatus != Relation.PROPOSED) throw ApiError(Codes.NO_PERMISSION, "no wedding")
            r.weddingTime = needLong("weddingTime")
            if (r.married) scheduleWedding(r)
            true
        }

        routes.post("goods/updateCpUsingRing") { myCouple(this).ringId = needLong("ringId"); true }

        routes.post("user/updateTorlaVelProfile") { myCouple(this).bgUrl = need("url"); true }

        // A couple message (MessageBody type 5, its CPMessageSubType): a proposal (1, 3) to my couple, a wedding or
        // CP party invitation (2, 4) to anyone; its content is the app's ChatMessageContent.
        routes.post("user/cpProposalIm") {
            val me = me.uid
            val r = myCouple(this)
            val to = needLong("uid")
            val type = int("type")?.takeIf { it in 1..4 } ?: throw ApiError(Codes.INVALID_PARAM, "type")
            if (type % 2 == 1 && !r.has(to)) throw ApiError(Codes.NO_PERMISSION, "not your couple")
            val users = listOf(me, r.other(me)).map { mapOf("name" to (state.users[it]?.nickname ?: ""), "uid" to it, "avatarUrl" to avatar(it)) }
            val content = mapOf("users" to users, "fromUid" to me, "weddingTime" to r.weddingTime, "roomId" to weddingRoom(r)?.toString())
            val body = mapOf("type" to 5, "subtype" to type, "content" to server.gson.toJson(content))
            MessageArea.of(server).messages.send(me, to, server.gson.toJson(body))
            true
        }

        // Love house themes: a theme opens at its couple level; status 1 is the one in use.
        routes.get("user/getCpRoomThemes") {
            val r = coupleOf(me.uid)
            (seed.getAsJsonArray("themes") ?: com.google.gson.JsonArray()).map { it.asJsonObject }.map {
                val id = it.get("themeId").asLong
                val lvl = it.get("cpLevel").asInt
                mapOf("themeId" to id, "themeImg" to server.file("theme_$id.png"), "cpLevel" to lvl,
                    "disable" to ((r?.level ?: -1) < lvl), "status" to if (r?.themeId == id) 1 else 0)
            }
        }

        routes.post("user/updateCpCydeLia") {
            val r = myCouple(this)
            val id = needLong("themeId")
            val theme = seed.getAsJsonArray("themes")?.map { it.asJsonObject }?.firstOrNull { it.get("themeId").asLong == id }
                ?: throw ApiError(Codes.NO_EXIST, "no such theme")
            if (r.level < theme.get("cpLevel").asInt) throw ApiError(Codes.NO_PERMISSION, "theme locked")
            r.themeId = if (int("status") == 1) id else 0L
            true
        }

        routes.get("user/getCpBlessGiftList") {
            val r = coupleOf(needLong("uid")) ?: return@get emptyList<Any>()
            blessings.filter { it["intimacyId"] == r.id }.reversed()
        }

        // Users the caller may invite as a couple (or the one searched for).
        routes.post("user/inviteCpList") {
            val me = me.uid
            val search = long("searchUid")
            state.users.values.filter { it.uid != me && it.registered && (search == null || it.uid == search) }.map {
                mapOf("uid" to it.uid, "sid" to it.uid, "name" to it.nickname, "icon" to avatar(it.uid), "gender" to it.gender,
                    "country" to it.country, "online" to server.isOnline(it.uid), "isFollow" to false,
                    "canApplyCp" to (coupleOf(it.uid) == null && coupleOf(me) == null), "protectVal" to (support[it.uid to me] ?: 0L))
            }
        }

        // Supporting a user gives it points from the supporter's daily allowance.
        routes.post("user/cpProtect") {
            val me = me.uid
            val to = needLong("uid")
            if (to == me) throw ApiError(INVITE_YOURSELF, "support yourself")
            val value = num("protectValue", 30)
            val key = me to LocalDate.now()
            if ((supportSpent[key] ?: 0L) + value > num("dailyProtect", 90)) throw ApiError(CP_PROTECT_VAL_NOT_ENOUGH, "no support left today")
            supportSpent.merge(key, value, Long::plus)
            support.merge(me to to, value, Long::plus)
            mapOf("value" to value)
        }

        routes.post("user/cpProtectRankBoard") {
            val uid = long("uid") ?: me.uid
            val list = support.filterKeys { it.second == uid }.entries.sortedByDescending { it.value }
            mapOf("guardians" to list.mapIndexed { i, e ->
                val g = e.key.first
                mapOf("uid" to g, "name" to (state.users[g]?.nickname ?: ""), "avatarUrl" to avatar(g), "rank" to i + 1, "score" to e.value)
            })
        }

        // The look of each relation type (CoupleType -> CoupleBadge), images served by this server.
        routes.get("config/getIntimacyConfigInfo") {
            listOf(COUPLE, FRIEND).associateWith { t ->
                val colors = mapOf("startColor" to "#FF8FA3", "centerColor" to "#FFB3C1", "endColor" to "#FFD6DE")
                mapOf("cardBackground" to server.file("intimacy_card_$t.png"), "pairCardBackground" to server.file("intimacy_pair_$t.png"),
                    "friendCardBackground" to server.file("intimacy_friend_$t.png"), "personalCardImage" to server.file("intimacy_personal_$t.png"),
                    "bannerImage" to server.file("intimacy_banner_$t.png"), "iconImage" to server.file("intimacy_icon_$t.png"),
                    "levelIcon" to server.file("intimacy_level_$t.png"), "frameInfo" to colors, "backgroundInfo" to colors)
            }
        }
    }

    /** The app's ring is a store goods: its row in the gift seed's "goods" (id, name, goodsType, coins). */
    private fun storeGoods(id: Long): JsonObject? =
        state.seedOf("gift").getAsJsonArray("goods")?.map { it.asJsonObject }?.firstOrNull { it.get("id")?.asLong == id }

    /** The proposal's ring as the app's StoreGoodsInfo (the invitation card shows it and knows its side by it). */
    private fun ring(id: Long): Map<String, Any?>? = if (id == 0L) null else storeGoods(id).let { g ->
        mapOf("id" to id, "name" to (g?.get("name")?.asString ?: ""), "goodsType" to (g?.get("goodsType")?.asInt ?: 0),
            "goldCoins" to (g?.get("coins")?.asInt ?: 0), "previewUrl" to server.file("goods_$id.png"), "url" to server.file("goods_$id.png"))
    }

    /** A ring's price: the store goods', else one of this seed's rings. */
    private fun ringPrice(ringId: Long): Long =
        storeGoods(ringId)?.get("coins")?.asLong
            ?: seed.getAsJsonArray("rings")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asLong == ringId }?.get("price")?.asLong
            ?: throw ApiError(Codes.GIFT_INVALID, "no such ring")

    companion object {
        const val COUPLE = 1
        const val FRIEND = 2
        // The app's ServerCode values for relation refusals.
        const val INVITE_YOURSELF = 533
        const val INVITE_REPEAT = 536
        const val INTIMACY_OVER_CP = 715
        const val INTIMACY_OVER_FRIEND = 716
        const val CP_PROTECT_VAL_NOT_ENOUGH = 4086
    }
}
