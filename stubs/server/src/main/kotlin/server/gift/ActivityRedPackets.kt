/*
 * The API server stand-in's gift area: the activity red packets of a room (the plain coin packets are the games
 * area's). A gift red packet (type 1) holds a seed template's gifts, bought with coins; each user in the room grabs
 * one gift into the backpack. A coin rain (type 2) holds coins less the platform's fee, split into shares that the
 * room's users tap during the rain. What is left when a packet ends goes back to its sender.
 */
package server.gift

import com.google.gson.JsonObject
import java.util.Timer
import java.util.TimerTask
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.User

/** One activity red packet of a room. */
class ActivityPacket(
    val id: String, val type: Int, val roomId: Long, val sender: Long, val coins: Long, val count: Int,
    val skinId: Long, val sentAt: Long, var start: Long, var end: Long,
) {
    /** What is still to be taken: gift ids (a gift packet) or coin shares (a rain). */
    val left = ArrayDeque<Long>()

    /** Who took what, in order: uid -> (value, how many). */
    val taken = LinkedHashMap<Long, LongArray>()
    val grabTimes = HashMap<Long, Long>()
    var refund = 0L
    var settled = false
}

object ActivityRedPacketRoutes {
    const val GIFT = 1
    const val RAIN = 2
    /** The plain coin packet (the games area's redpacket/send): its coin and people-count options. */
    const val COIN = 3

    /** ServerCode.RED_PACKET_HAS_GRABBED: a second grab of the same packet. */
    const val HAS_GRABBED = 912

    fun register(routes: Routes, server: Server, w: Wallet, g: Gifts, s: Store) {
        val seed = server.state.seedOf("gift").getAsJsonObject("redPackets") ?: JsonObject()
        val feeRate = seed.get("rainFeeRate")?.asInt ?: 0
        val rainCoins = seed.getAsJsonArray("rainCoins")?.map { it.asInt }.orEmpty()
        val rainCount = seed.get("rainCount")?.asInt ?: 1
        val coinCoins = seed.getAsJsonArray("coinCoins")?.map { it.asInt }.orEmpty()
        val coinNums = seed.getAsJsonArray("coinNums")?.map { it.asInt }.orEmpty()
        val templates = seed.getAsJsonArray("templates")?.map { it.asJsonObject }.orEmpty()
        val packets = packets(server)

        fun now() = System.currentTimeMillis()
        fun itemsOf(t: JsonObject) = t.getAsJsonArray("items").map { it.asJsonObject }
        fun templateCoins(t: JsonObject) = itemsOf(t).sumOf { (g.gift(it.get("giftId").asLong)?.get("price")?.asLong ?: 0) * it.get("quantity").asLong }
        fun sender(p: ActivityPacket): User? = server.state.users[p.sender]

        /** An ended packet gives its sender back what is left (once); a rain's end tells the room the result. */
        fun settle(p: ActivityPacket) {
            if (p.settled || now() < p.end) return
            p.settled = true
            p.refund = if (p.type == RAIN) p.left.sum() else p.left.sumOf { g.gift(it)?.get("price")?.asLong ?: 0 }
            p.left.clear()
            sender(p)?.let { w.credit(it, p.refund) }
            if (p.type == RAIN) server.pushRoom(p.roomId, "URI_RED_PACKET_RAIN_RESULT_NOTIFY", rainResult(server, p))
        }

        fun common(p: ActivityPacket): Map<String, Any?> {
            val u = sender(p)
            return mapOf("redPacketId" to p.id, "type" to p.type, "sender" to p.sender, "senderNick" to u?.nickname, "senderUrlImg" to u?.avatar,
                "senderDynamicUrl" to "", "grabStartTime" to p.start, "grabEndTime" to p.end, "skinId" to p.skinId,
                "totalCoinValue" to p.coins, "maxGrabNum" to p.count)
        }

        /** The room's live packets (RoomRedPacketRes): rains in funRedPackets, gift packets in giftRedPackets. */
        fun roomPackets(roomId: Long): Map<String, Any?> {
            packets.values.forEach { settle(it) }
            val live = packets.values.filter { it.roomId == roomId && !it.settled }
            return mapOf("baseTimestamp" to now(), "displaySeconds" to (seed.get("grabSeconds")?.asInt ?: 0),
                "funRedPackets" to mapOf("actives" to live.filter { it.type == RAIN }.map { common(it) }, "queueLength" to 0),
                "giftRedPackets" to live.filter { it.type == GIFT && it.left.isNotEmpty() }.map { common(it) })
        }

        fun packet(c: Call): ActivityPacket = packets[c.need("redPacketId")]?.also { settle(it) }
            ?: throw ApiError(Codes.NO_EXIST, "no red packet ${c.str("redPacketId")}")

        routes.get("gamePlatform/activity/redpacket/config") { me; mapOf("rainPlatformFeeRate" to feeRate) }
        routes.get("gamePlatform/activity/redpacket/coinOptions") {
            me
            when (int("type")) {
                RAIN -> mapOf("coins" to rainCoins, "nums" to listOf(rainCount))
                COIN -> mapOf("coins" to coinCoins, "nums" to coinNums)
                else -> mapOf("coins" to templates.map { templateCoins(it) }, "nums" to null)
            }
        }
        routes.get("gamePlatform/activity/redpacket/listTemplates") {
            me
            templates.map { t ->
                val items = itemsOf(t).mapNotNull { i ->
                    g.gift(i.get("giftId").asLong)?.let { gift ->
                        mapOf("giftId" to gift.get("id").asInt, "giftName" to gift.get("name").asString, "giftIcon" to server.file("gift_${gift.get("id").asLong}.png"),
                            "quantity" to i.get("quantity").asInt, "coinValue" to gift.get("price").asLong, "expireTime" to -1L)
                    }
                }
                mapOf("templateId" to t.get("id").asLong, "templateName" to t.get("name").asString, "totalCoinValue" to templateCoins(t),
                    "totalCount" to items.sumOf { it["quantity"] as Int }, "iconUrl" to server.file("red_packet_${t.get("id").asLong}.png"), "items" to items)
            }
        }
        routes.get("gamePlatform/activity/redpacket/room/{roomId}") { me; roomPackets(needLong("roomId")) }

        // a packet sent in the room the sender is in, paid now; the room sees it (and a rain's start)
        routes.post("gamePlatform/activity/redpacket/send") {
            val roomId = needLong("roomId")
            if (state.presence.roomOf(me.uid) != roomId) throw ApiError(Codes.NOT_IN_ROOM, "not in room $roomId")
            val type = int("type")
            val t = now()
            val p = when (type) {
                GIFT -> {
                    val tpl = templates.firstOrNull { it.get("id").asLong == long("templateId") } ?: throw ApiError(Codes.INVALID_PARAM, "no template")
                    val gifts = itemsOf(tpl).flatMap { i -> List(i.get("quantity").asInt) { i.get("giftId").asLong } }
                    ActivityPacket(state.nextId().toString(), GIFT, roomId, me.uid, templateCoins(tpl), gifts.size, 0, t, t,
                        t + (seed.get("grabSeconds")?.asLong ?: 0) * 1000).also { it.left.addAll(gifts.shuffled()) }
                }
                RAIN -> {
                    val coins = int("totalCoinValue")?.takeIf { it in rainCoins } ?: throw ApiError(Codes.INVALID_PARAM, "no such coin option")
                    val start = t + (seed.get("rainDelaySeconds")?.asLong ?: 0) * 1000
                    val pool = coins.toLong() * (100 - feeRate) / 100
                    ActivityPacket(state.nextId().toString(), RAIN, roomId, me.uid, coins.toLong(), rainCount, long("skinId") ?: 0, t, start,
                        start + (seed.get("rainSeconds")?.asLong ?: 0) * 1000).also { p ->
                        p.left.addAll(List(rainCount) { i -> pool / rainCount + if (i < pool % rainCount) 1 else 0 })
                    }
                }
                else -> throw ApiError(Codes.INVALID_PARAM, "no red packet type $type")
            }
            w.spend(me, p.coins, RecordType.RED_PACKET, "red packet")
            packets[p.id] = p
            timer.schedule(object : TimerTask() {
                override fun run() = synchronized(server.state) { settle(p) }
            }, maxOf(0L, p.end - t + 100))
            if (p.type == RAIN) {
                val u = me
                server.pushRoom(roomId, "URI_RED_PACKET_RAIN_START_NOTIFY", mapOf("redPacketId" to p.id, "sender" to u.uid,
                    "senderNick" to u.nickname, "senderUrl" to u.avatar, "senderDynamicUrl" to "", "skinId" to p.skinId,
                    "grabStartTime" to p.start, "grabEndTime" to p.end, "totalCoinValue" to p.coins, "totalCount" to p.count))
            }
            server.pushRoom(roomId, "URI_ROOM_RED_PACKETS_NOTIFY", roomPackets(roomId))
            mapOf("seqId" to (long("requestId") ?: 0L), "redPacketId" to p.id)
        }

        // one gift of a gift packet into the grabber's backpack (status 1: none left)
        routes.post("gamePlatform/activity/redpacket/grab") {
            val p = packet(this).takeIf { it.type == GIFT } ?: throw ApiError(Codes.INVALID_PARAM, "not a gift red packet")
            if (me.uid in p.taken) throw ApiError(HAS_GRABBED, "already grabbed")
            val giftId = p.left.removeFirstOrNull()
            if (p.settled || giftId == null) return@post mapOf("coinValue" to 0, "expireTime" to 0, "giftIcon" to "", "giftId" to 0, "giftName" to "", "status" to 1)
            val gift = g.gift(giftId)!!
            s.addGift(me.uid, giftId, 1)
            p.taken[me.uid] = longArrayOf(gift.get("price").asLong, giftId)
            p.grabTimes[me.uid] = now()
            mapOf("coinValue" to gift.get("price").asInt, "expireTime" to -1L, "giftIcon" to server.file("gift_$giftId.png"), "giftId" to giftId,
                "giftName" to gift.get("name").asString, "status" to 0)
        }
        // a tap in the rain while it falls takes the next share
        routes.post("gamePlatform/activity/redpacket/rain/tap") {
            val p = packet(this).takeIf { it.type == RAIN } ?: throw ApiError(Codes.INVALID_PARAM, "not a red packet rain")
            val share = if (now() in p.start until p.end) p.left.removeFirstOrNull() ?: 0L else 0L
            val mine = p.taken.getOrPut(me.uid) { LongArray(2) }
            if (share > 0) { mine[0] += share; mine[1]++; w.credit(me, share) }
            mapOf("coin" to share, "totalCoin" to mine[0])
        }
        routes.get("gamePlatform/activity/redpacket/rain/result") {
            me
            val p = packet(this).takeIf { it.type == RAIN } ?: throw ApiError(Codes.INVALID_PARAM, "not a red packet rain")
            if (!p.settled) throw ApiError(Codes.COMMON_OP_ERROR, "the rain has not ended")
            rainResult(server, p)
        }
        routes.get("gamePlatform/activity/redpacket/detail") {
            me
            val p = packet(this)
            val info = common(p) + mapOf("senderUrlImg" to sender(p)?.avatar, "redPacketTime" to p.sentAt, "grabedNum" to p.taken.size,
                "coinGrabedValue" to p.taken.values.sumOf { it[0] }, "coinValue" to p.coins)
            val best = p.taken.maxByOrNull { it.value[0] }?.key
            mapOf("redPacketInfo" to info, "grabRecord" to p.taken.map { (uid, v) ->
                val u = state.users[uid]
                mapOf("redPacketId" to p.id, "grabId" to "${p.id}-$uid", "grabUid" to uid, "grabCoin" to "${v[0]}",
                    "grabTime" to (p.grabTimes[uid] ?: p.start), "bestGrab" to (uid == best), "redPacketSender" to p.sender,
                    "grabName" to u?.nickname.orEmpty(), "grabAvatar" to u?.avatar.orEmpty())
            })
        }
        // the packets sent in a room, with what went back to their senders
        routes.post("gamePlatform/activity/redpacket/history") {
            me
            val roomId = needLong("roomID")
            packets.values.forEach { settle(it) }
            val list = packets.values.filter { it.roomId == roomId }.reversed()
            mapOf("seqId" to (long("seqId") ?: 0L), "roomId" to roomId, "total" to list.size, "records" to list.map { p ->
                mapOf("redPacketId" to p.id, "sender" to p.sender, "senderNick" to sender(p)?.nickname.orEmpty(),
                    "senderUrlImg" to sender(p)?.avatar.orEmpty(), "sendTs" to p.sentAt, "refundCoin" to p.refund, "roomId" to p.roomId)
            })
        }
    }

    /** Ends each packet at its time. */
    private val timer = Timer("gift red packets", true)

    /** The activity red packets of that server, by id. */
    fun packets(server: Server): LinkedHashMap<String, ActivityPacket> = server.state.area(ActivityRedPacketRoutes) { LinkedHashMap() }

    /** A rain's result (RedPacketRainResultNotify): who got how much, best first. */
    private fun rainResult(server: Server, p: ActivityPacket): Map<String, Any?> {
        val rows = p.taken.entries.filter { it.value[0] > 0 }.sortedByDescending { it.value[0] }
        return mapOf("redPacketId" to p.id, "roomId" to p.roomId, "totalDistributed" to rows.sumOf { it.value[0] },
            "totalParticipants" to rows.size, "results" to rows.mapIndexed { i, (uid, v) ->
                val u = server.state.users[uid]
                mapOf("uid" to uid, "name" to u?.nickname.orEmpty(), "url" to u?.avatar.orEmpty(), "avatarDynamicUrl" to "",
                    "coinAmount" to v[0], "tapCount" to v[1], "rank" to i + 1)
            })
    }
}
