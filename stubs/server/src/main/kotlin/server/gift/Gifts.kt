/*
 * The API server stand-in's gift area: the gift catalogue (the seed's gifts as the app's GiftInfo), sending gifts
 * (coins off the sender, diamonds to the receivers, the room's gift broadcast), upgradable gift groups (a level
 * unlocks after so many sends of the group), what each user received (gift wall), lucky-gift records and jackpot pools.
 */
package server.gift

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneOffset
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.User
import server.profile.Profiles

/** One gift given, as the rank boards and the jackpot pools count it. */
class GiftGiven(val time: Long, val from: Long, val to: Long, val coins: Long, val roomId: Long, val giftId: Long)

/** The gift catalogue and what was sent, on one server. */
class Gifts(private val server: Server, private val wallet: Wallet) {
    /** The seed's gifts, by id. */
    val catalogue: Map<Long, JsonObject> = server.state.seedOf("gift").getAsJsonArray("gifts")?.map { it.asJsonObject }
        .orEmpty().associateBy { it.get("id").asLong }

    /** Receiver -> gift id -> how many of it the user received. */
    val received = HashMap<Long, LinkedHashMap<Long, Int>>()

    /** Every gift given: when, from whom, to whom, its worth in coins, the room it was given in (0: none), the gift. */
    val log = mutableListOf<GiftGiven>()

    /** Sender -> lucky gift id -> (times sent, count sent). */
    val luckySent = HashMap<Long, LinkedHashMap<Long, IntArray>>()

    /** Sender -> upgradable group -> how many of the group's gifts the user sent. */
    val groupSent = HashMap<Long, HashMap<Int, Int>>()

    /** Sender and combo id -> the gifts sent in that combo so far (a combo's broadcast shows the run's total). */
    private val combos = HashMap<String, Int>()

    /** The user's own custom gift (config/uploadCustomGift), as GiftInfo fields. */
    val custom = HashMap<Long, JsonObject>()

    fun gift(id: Long): JsonObject? = catalogue[id]

    /** The GiftInfo of a catalogue gift or of a user's custom gift. */
    fun byId(id: Long): JsonObject? = gift(id)?.let { info(it) } ?: custom.values.firstOrNull { it.get("resourceId").asLong == id }

    /** The app's GiftInfo of a seed gift (every gift is online and shown in the panel). */
    fun info(g: JsonObject): JsonObject = JsonObject().apply {
        val id = g.get("id").asLong
        addProperty("resourceId", id)
        addProperty("price", g.get("price").asInt)
        addProperty("type", g.get("type")?.asInt ?: 0)
        addProperty("version", 1)
        addProperty("name", g.get("name").asString)
        addProperty("status", 1)
        addProperty("iconUrl", server.file("gift_$id.png"))
        addProperty("animType", 0)
        addProperty("level", 0)
        addProperty("sort", id)
        addProperty("packageUrl", "")
        addProperty("cornerMarkUrl", "")
        add("instruction", com.google.gson.JsonArray())
        addProperty("vipType", g.get("vipType")?.asInt ?: 0)
        addProperty("visibleInGiftPanel", 1)
        addProperty("isComboGift", g.get("combo")?.asInt ?: 0)
        addProperty("giftAddTime", 0)
        // A gift whose sends unlock a sticker (the message seed's stickerUnlocks) is the app's EMOTION_UNLOCK (4).
        g.get("interactionType")?.let { addProperty("interactionType", it.asInt) }
        g.get("group")?.let { group ->
            addProperty("interactionType", INTERACTION_UPGRADEABLE)
            addProperty("interactionObjectId", group.asInt)
            addProperty("level", g.get("level").asInt)
            addProperty("conditionSendNum", g.get("unlockAt").asInt)
        }
    }

    /** An upgradable group's levels as the user stands in it (UserInteractionGiftData). */
    fun group(uid: Long, group: Int): Map<String, Any?> {
        val sent = groupSent[uid]?.get(group) ?: 0
        val levels = catalogue.values.filter { it.get("group")?.asInt == group }.sortedBy { it.get("level").asInt }.map { g ->
            info(g).apply {
                val open = sent >= g.get("unlockAt").asInt
                addProperty("curSendNum", sent)
                addProperty("lockStats", if (open) 0 else 1)
                addProperty("curConditionUnLock", open)
            }
        }
        val max = levels.filter { it.get("curConditionUnLock").asBoolean }.maxOfOrNull { it.get("level").asInt } ?: 0
        return mapOf("curMaxLevel" to max, "bgUrl" to "", "lockStatus" to 0, "userInteractionGiftList" to levels)
    }

    /** Counts a send of an upgradable group's gift (refused while its level is locked; [n] 0 only checks that); the
     *  sender hears the progress and each level it unlocks. */
    private fun progress(uid: Long, g: JsonObject, n: Int) {
        val group = g.get("group")?.asInt ?: return
        if ((groupSent[uid]?.get(group) ?: 0) < g.get("unlockAt").asInt) throw ApiError(Codes.GIFT_INVALID, "gift level is locked")
        if (n == 0) return
        val before = groupSent[uid]?.get(group) ?: 0
        val after = before + n
        groupSent.getOrPut(uid) { HashMap() }[group] = after
        server.push(uid, "URI_GIFT_PROGRESS_NOTIFY", mapOf("objectId" to group))
        catalogue.values.filter { it.get("group")?.asInt == group && it.get("unlockAt").asInt in (before + 1)..after }.forEach { l ->
            server.push(uid, "URI_GIFT_UNLOCK_NOTIFY", mapOf("title" to l.get("name").asString, "giftName" to l.get("name").asString,
                "giftLevel" to l.get("level").asInt, "url" to server.file("gift_${l.get("id").asLong}.png"), "objectId" to group,
                "resourceId" to l.get("id").asString, "type" to INTERACTION_UPGRADEABLE, "desc" to null))
        }
    }

    /** Gives [count] of gift [giftId] to each receiver; the sender pays price x count x receivers. */
    fun send(c: Call, giftId: Long, count: Int, receivers: List<Long>): Long {
        val g = gift(giftId) ?: custom.values.firstOrNull { it.get("resourceId").asLong == giftId }
            ?.takeIf { it.get("expireTime").asLong > System.currentTimeMillis() }
            ?: throw ApiError(Codes.GIFT_INVALID, "no gift $giftId")
        if (count <= 0 || receivers.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "no receivers or count")
        val to = receivers.map { wallet.user(it) }
        if (g.has("group")) progress(c.me.uid, g, 0) // a locked level is refused before anything is paid
        if ((g.get("vipType")?.asInt ?: 0) > Profiles.of(server.state).vipLevel(c.me.uid)) throw ApiError(VIP_GIFT_LIMIT, "vip gift")
        val price = g.get("price").asLong
        val total = price * count * to.size
        val me = c.me
        wallet.spend(me, total, RecordType.GIFT, "${g.get("name").asString} x$count")
        deliver(me.uid, g, count, to)
        progress(me.uid, g, count * to.size)
        if (g.get("type")?.asInt == GIFT_TYPE_LUCKY) {
            luckySent.getOrPut(me.uid) { LinkedHashMap() }.getOrPut(giftId) { IntArray(2) }.let { it[0]++; it[1] += count * to.size }
        }
        return total
    }

    /** The room's gift broadcast (GLOBAL_ROOM_BROADCAST of GIFT_SEND_NOTIFY) to the sender's room, if in one. */
    fun broadcast(c: Call, giftId: Long, count: Int, receivers: List<Long>) {
        val roomId = server.state.presence.roomOf(c.me.uid) ?: return
        val comboId = c.str("giftComboId")
        val comboCount = comboId?.let { combos.merge("${c.me.uid}:$it", count, Int::plus) } ?: count
        val notify = mapOf(
            "roomId" to roomId, "sender" to c.me.uid, "receivers" to receivers, "giftId" to giftId, "giftCount" to count,
            "notifyUserInfo" to (receivers + c.me.uid).distinct().associate { it.toString() to Profiles.userInfo(server, wallet.user(it)) },
            "giftComboId" to comboId, "giftComboCount" to comboCount, "isComboGiftNotify" to (comboId != null),
            "fromScene" to c.int("fromScene"), "receiverCount" to receivers.size, "cpLevel" to 0, "cpType" to false,
            "giftIconUrl" to server.file("gift_$giftId.png"), "frameEffectInfo" to "",
        )
        server.pushRoom(roomId, "GLOBAL_ROOM_BROADCAST", mapOf("seqid" to (c.long("seqId") ?: 0L),
            "broadcastUri" to "GIFT_SEND_NOTIFY", "giftSendNotify" to notify))
    }

    /** Diamonds (the gift's worth) to each receiver, and the count kept for the gift wall. */
    fun deliver(from: Long, g: JsonObject, count: Int, to: List<User>) {
        val giftId = g.get("resourceId")?.asLong ?: g.get("id").asLong
        val worth = g.get("price").asLong * count
        val room = server.state.presence.roomOf(from)
        to.forEach { u ->
            wallet.addDiamonds(u, worth, from, giftId, g.get("name").asString, count)
            received.getOrPut(u.uid) { LinkedHashMap() }.merge(giftId, count, Int::plus)
            log.add(GiftGiven(System.currentTimeMillis(), from, u.uid, worth, room ?: 0L, giftId))
            GiftHooks.giftSent(server, room, from, u.uid, worth, giftId, count, g.get("name").asString)
            GiftHooks.notice(server, u.uid, from, count, server.file("gift_$giftId.png"), PRODUCT_GIFT)
        }
        GiftHooks.roomSpent(server, room, from, worth * to.size)
        GiftHooks.giftsGiven(server, from, giftId, count * to.size, worth * to.size)
    }

    companion object {
        /** ProductTypeConstant.GIFT: a gift notice's product type. */
        const val PRODUCT_GIFT = 13
        const val GIFT_TYPE_LUCKY = 4
        const val INTERACTION_UPGRADEABLE = 1

        /** ServerCode.VIP_GIFT_LIMIT: a VIP gift sent below its VIP level. */
        const val VIP_GIFT_LIMIT = 564
    }
}

/** The gift HTTP calls (GiftApi). */
object GiftRoutes {
    fun register(routes: Routes, server: Server, w: Wallet, g: Gifts) {
        // the gifts whose version the app lacks (it sends what it has cached); an upgradable group is one cell of the
        // panel, its first level (the user's higher levels come from config/getUserInteractionGiftByObjectId)
        routes.post("config/getGiftConfig") {
            me
            val have = params.getAsJsonArray("configVersion")?.associate { v ->
                v.asJsonObject.get("resourceId").asLong to v.asJsonObject.get("version").asLong
            }.orEmpty()
            val mine = g.custom[me.uid]?.takeIf { have[it.get("resourceId").asLong] != it.get("version").asLong }
            mapOf("updateConfigDetais" to g.catalogue.values.filter { have[it.get("id").asLong] != 1L && (it.get("level")?.asInt ?: 1) == 1 }.map { g.info(it) } + listOfNotNull(mine))
        }
        routes.get("config/getGiftConfigById") { g.byId(needLong("giftId")) ?: throw ApiError(Codes.GIFT_INVALID, "no gift") }
        routes.post("config/getGiftConfigByIdsByPost") { params.getAsJsonArray("giftIds")?.mapNotNull { g.byId(it.asLong) }.orEmpty() }
        // no activity runs here, so no activity names any gift
        routes.get("config/getActivityConfigRelatedGift") { me; emptyList<Any>() }
        // the user's standing in an upgradable group (the only interaction kind in the catalogue)
        routes.get("config/getUserInteractionGiftByObjectId") {
            val group = needLong("objectId").toInt()
            if (int("type") != Gifts.INTERACTION_UPGRADEABLE || g.catalogue.values.none { it.get("group")?.asInt == group }) null
            else g.group(me.uid, group)
        }

        // a send to seats or a user; the room's members see the broadcast
        routes.post("gift/send") {
            val giftId = needLong("giftId")
            val count = int("giftCount") ?: 1
            val receivers = params.getAsJsonArray("receivers")?.map { it.asLong }.orEmpty()
            val total = g.send(this, giftId, count, receivers)
            if (bool("needSendGiftBroadcast") != false) g.broadcast(this, giftId, count, receivers)
            mapOf("seqId" to (long("seqId") ?: 0L), "protectVal" to 0, "giftCoinValue" to total, "giftInfo" to mapOf("resourceId" to giftId))
        }

        // the user's gift wall: the gift received most, and how many gifts in all
        routes.get("gift/gift_wall2") {
            me
            val got = g.received[needLong("targetUid")].orEmpty()
            val top = got.maxByOrNull { it.value }?.key
            mapOf("giftInfo" to top?.let { g.gift(it) }?.let { g.info(it) }, "giftCount" to got.values.sum())
        }
        // lucky gifts sent (no prize draw runs here, so nothing was won)
        routes.get("gift/getLuckyGiftRewardRecords") {
            g.luckySent[me.uid].orEmpty().map { (id, n) ->
                mapOf("giftUrl" to server.file("gift_$id.png"), "winTimes" to 0, "count" to n[1], "amount" to 0)
            }
        }
        // a jackpot gift's pool: the coins its sends were worth in the pool's day (UTC), and the seconds left in that day
        routes.get("gift/getJackpotAmount") {
            me
            val giftId = needLong("giftId")
            if (g.gift(giftId) == null) throw ApiError(Codes.GIFT_INVALID, "no gift")
            val day = LocalDate.now(ZoneOffset.UTC)
            val start = day.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            val end = day.plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
            val pool = g.log.filter { it.giftId == giftId && it.time >= start }.sumOf { it.coins }
            mapOf("prizePool" to pool, "countdown" to (end - System.currentTimeMillis()) / 1000)
        }
        routes.get("gift/getJackpotLotteryRecord") { me; emptyList<Any>() }

        CustomGiftRoutes.register(routes, server, w, g)
    }
}
