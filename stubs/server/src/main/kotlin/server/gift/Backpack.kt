/*
 * The API server stand-in's gift area: the backpack. What a user holds as the app's UserPackageInfo (the goods
 * bought or given, the gifts kept), wearing a good, giving a held good or gift to other users; the goods lists
 * by kind (all, or the worn ones).
 */
package server.gift

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server

object BackpackRoutes {
    /** PackageItemType codes. */
    private const val GIFT = 1
    private const val GOOD = 2

    fun register(routes: Routes, server: Server, s: Store, g: Gifts) {
        // what the user holds: the backpack page and the gift panel's backpack (its tabs: gifts and goods by kind) alike
        routes.get("backpack/userPackages") {
            val gifts = s.kept[me.uid].orEmpty().filter { it.num > 0 }.mapNotNull { k -> g.gift(k.giftId)?.let { giftPackage(server, k, it) } }
            s.ownedOf(me.uid).map { goodPackage(server, s, it) } + gifts
        }
        routes.get("backpack/goods") { s.byKind(me.uid, inUseOnly = false) }
        routes.get("backpack/goodsInUse") { s.byKind(me.uid, inUseOnly = true) }

        // one held thing used: a good on oneself is worn (the backpack's "use"; taking off is goods/use/{id}/0), to
        // another user it is given
        routes.post("backpack/useUserPackage") {
            val to = needLong("userId")
            when (int("type")) {
                GOOD -> {
                    val o = s.ownedOf(me.uid).firstOrNull { it.id == needLong("id") } ?: throw ApiError(Codes.NO_EXIST, "not held")
                    if (to == me.uid) s.use(me.uid, o.goodsId, 1) else giveGood(this, s, o.goodsId, listOf(to))
                }
                GIFT -> sendGifts(this, s, g, needLong("linkId"), 1, listOf(to))
                else -> throw ApiError(Codes.NO_EXIST, "not held")
            }
            null
        }
        // held gifts or goods given to each receiver
        routes.post("backpack/batchUseUserPackage") {
            val receivers = params.getAsJsonArray("receivers")?.map { it.asLong }.orEmpty()
            val count = int("goodsCount") ?: 1
            if (receivers.isEmpty() || count <= 0 || me.uid in receivers) throw ApiError(Codes.INVALID_PARAM, "no receivers or count")
            when (int("type")) {
                GIFT -> sendGifts(this, s, g, needLong("linkId"), count, receivers)
                GOOD -> giveGood(this, s, needLong("linkId"), receivers)
                else -> throw ApiError(Codes.NO_EXIST, "not held")
            }
            null
        }
        // a gifted special id waits only where a custom id was given, and no custom id is ever held here
        routes.get("backpack/checkGiftGoodId") { me; null }
        routes.post("backpack/operateGiftGoodId") { me; throw ApiError(Codes.NO_EXIST, "no gifted id ${str("id")}") }
    }

    /** Held gifts go to the receivers as a sent gift would (diamonds, the room's broadcast), without coins. */
    private fun sendGifts(c: Call, s: Store, g: Gifts, giftId: Long, count: Int, receivers: List<Long>) {
        val k = s.kept[c.me.uid].orEmpty().firstOrNull { it.giftId == giftId } ?: throw ApiError(Codes.NO_EXIST, "no gift $giftId held")
        val gift = g.gift(giftId) ?: throw ApiError(Codes.GIFT_INVALID, "no gift $giftId")
        val to = receivers.map { Wallet.of(c.server).user(it) }
        if (k.num < count * to.size) throw ApiError(Codes.COMMON_OP_ERROR, "only ${k.num} held")
        k.num -= count * to.size
        g.deliver(c.me.uid, gift, count, to)
        g.broadcast(c, giftId, count, receivers)
    }

    /** A held good moves to one receiver with the time it has left. */
    private fun giveGood(c: Call, s: Store, goodsId: Long, receivers: List<Long>) {
        val to = receivers.singleOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "one receiver for a good")
        Wallet.of(c.server).user(to)
        val o = s.ownedOf(c.me.uid).firstOrNull { it.goodsId == goodsId } ?: throw ApiError(Codes.NO_EXIST, "not held")
        s.ownedOf(c.me.uid).remove(o)
        val have = s.ownedOf(to).firstOrNull { it.goodsId == goodsId }
        if (have != null) have.expireTime += o.expireTime - System.currentTimeMillis() else s.ownedOf(to).add(Owned(o.id, goodsId, o.expireTime))
        s.gave(c.me.uid, to, goodsId)
    }

    /** A held good; its value: the good's validity in seconds, as the backpack reads it. */
    private fun goodPackage(server: Server, s: Store, o: Owned): Map<String, Any?> {
        val good = s.good(o.goodsId)
        return mapOf("id" to o.id, "name" to good.get("name").asString, "type" to GOOD, "linkId" to o.goodsId, "value" to (good.get("days")?.asLong ?: 7) * 86400,
            "num" to 1, "img" to server.file("goods_${o.goodsId}.png"), "goodsType" to good.get("goodsType").asInt, "scaleRatio" to 1.0,
            "enableSend" to true, "createTime" to o.receiveTime, "expireTime" to o.expireTime)
    }

    private fun giftPackage(server: Server, k: Kept, gift: com.google.gson.JsonObject): Map<String, Any?> =
        mapOf("id" to k.id, "name" to gift.get("name").asString, "type" to GIFT, "linkId" to k.giftId, "value" to gift.get("price").asLong,
            "num" to k.num, "img" to server.file("gift_${k.giftId}.png"), "scaleRatio" to 1.0, "enableSend" to true, "expireTime" to -1L)
}
