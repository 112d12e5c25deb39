/*
 * The API server stand-in's gift area: the backpack. What a user holds as the app's UserPackageInfo (the goods
 * bought or given, the gifts kept, the custom-ID and letter-ID items), wearing a good, giving a held good or gift to
 * other users, using an ID item (the number or letters typed become the user's id), giving a custom-ID item (the
 * receiver accepts or rejects it); the goods lists by kind (all, or the worn ones).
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
    private const val CUSTOM_ID = 10
    private const val LETTER_ID = 11
    /** The app's ServerCode.GIFT_GOOD_ID_OCCUPY: the id is another user's. */
    private const val ID_OCCUPY = 917
    /** GiftGoodIdOpType codes. */
    private const val RECEIVE = 1
    private const val REJECT = 2

    fun register(routes: Routes, server: Server, s: Store, g: Gifts) {
        // what the user holds: the backpack page and the gift panel's backpack (its tabs: gifts and goods by kind) alike
        routes.get("backpack/userPackages") {
            val gifts = s.kept[me.uid].orEmpty().filter { it.num > 0 }.mapNotNull { k -> g.gift(k.giftId)?.let { giftPackage(server, k, it) } }
            s.ownedOf(me.uid).map { goodPackage(server, s, it) } + gifts + s.idItemsOf(me.uid).map { idPackage(server, it) }
        }
        routes.get("backpack/goods") { s.byKind(me.uid, inUseOnly = false) }
        routes.get("backpack/goodsInUse") { s.byKind(me.uid, inUseOnly = true) }

        // one held thing used: a good on oneself is worn (the backpack's "use"; taking off is goods/use/{id}/0), to
        // another user it is given; a custom-ID item used by oneself makes the number typed one's special id (given to
        // another user, it waits for the receiver's answer), a letter-ID item the letters typed one's letter id
        routes.post("backpack/useUserPackage") {
            val to = needLong("userId")
            fun idItem() = s.idItemsOf(me.uid).firstOrNull { it.id == needLong("id") } ?: throw ApiError(Codes.NO_EXIST, "not held")
            when (int("type")) {
                GOOD -> {
                    val o = s.ownedOf(me.uid).firstOrNull { it.id == needLong("id") } ?: throw ApiError(Codes.NO_EXIST, "not held")
                    if (to == me.uid) s.use(me.uid, o.goodsId, 1) else giveGood(this, s, o.goodsId, listOf(to))
                }
                GIFT -> sendGifts(this, s, g, needLong("linkId"), 1, listOf(to))
                CUSTOM_ID -> idItem().let { if (to == me.uid) useCustomId(this, s, it, needLong("goodId")) else giveId(this, s, it, to) }
                LETTER_ID -> {
                    val item = idItem()
                    val letters = need("strGoodId")
                    if (s.holderOf(s.strGoodIds, letters).let { it != null && it != me.uid }) throw ApiError(ID_OCCUPY, "id $letters is taken")
                    s.setId(s.strGoodIds, letters, me.uid, System.currentTimeMillis() + item.days * Store.DAY)
                    s.idItemsOf(me.uid).remove(item)
                }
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
                CUSTOM_ID -> giveId(this, s, s.idItemsOf(me.uid).firstOrNull { it.type == CUSTOM_ID && it.linkId == needLong("linkId") }
                    ?: throw ApiError(Codes.NO_EXIST, "not held"), receivers.singleOrNull() ?: throw ApiError(Codes.INVALID_PARAM, "one receiver for an id"))
                else -> throw ApiError(Codes.NO_EXIST, "not held")
            }
            null
        }
        // a custom-ID item given to the caller, waiting for an answer (null: none)
        routes.get("backpack/checkGiftGoodId") { s.giftedIds.firstOrNull { it.to == me.uid }?.let { giftGoodId(this, it) } }
        // accepted, the item is the receiver's (not to be given on); rejected, it goes back to the giver
        routes.post("backpack/operateGiftGoodId") {
            val gift = s.giftedIds.firstOrNull { it.id == needLong("id") && it.to == me.uid } ?: throw ApiError(Codes.NO_EXIST, "no gifted id ${str("id")}")
            when (int("status")) {
                RECEIVE -> s.idItemsOf(me.uid).add(gift.item.apply { enableSend = false })
                REJECT -> s.idItemsOf(gift.from).add(gift.item)
                else -> throw ApiError(Codes.INVALID_PARAM, "no status ${str("status")}")
            }
            s.giftedIds.remove(gift)
            null
        }
    }

    /** The number becomes the user's special id for the item's days (refused when it is another user's, or a uid). */
    private fun useCustomId(c: Call, s: Store, item: IdItem, number: Long) {
        item.digits?.let { (least, most) -> if (number.toString().length !in least..most) throw ApiError(Codes.INVALID_PARAM, "id $number: $least to $most digits") }
        val owner = s.holderOf(s.goodIds, number)
        if ((owner != null && owner != c.me.uid) || number in c.state.users) throw ApiError(ID_OCCUPY, "id $number is taken")
        s.setId(s.goodIds, number, c.me.uid, System.currentTimeMillis() + item.days * Store.DAY)
        s.idItemsOf(c.me.uid).remove(item)
    }

    /** A custom-ID item leaves the giver's backpack and waits for [to]'s answer, pushed to [to] as GIFT_GOOD_ID_NOTIFY. */
    private fun giveId(c: Call, s: Store, item: IdItem, to: Long) {
        Wallet.of(c.server).user(to)
        if (to == c.me.uid || !item.enableSend) throw ApiError(Codes.COMMON_OP_ERROR, "this id can't be given")
        s.idItemsOf(c.me.uid).remove(item)
        val gift = GiftedId(c.state.nextId(), c.me.uid, to, item)
        s.giftedIds.add(gift)
        c.server.push(to, "GIFT_GOOD_ID_NOTIFY", giftGoodId(c, gift))
    }

    /** The app's GiftGoodId: the gift's id, the item's good id and name, the giver's name, the id's life in seconds. */
    private fun giftGoodId(c: Call, g: GiftedId): Map<String, Any> = mapOf("id" to g.id, "goodId" to g.item.linkId, "name" to g.item.name,
        "sender" to c.state.users.getValue(g.from).nickname, "value" to g.item.days * 86400)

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

    /** A custom-ID or letter-ID item (a custom id's digits as goodIdLengthBegin/End); its value: the id's life in seconds. */
    private fun idPackage(server: Server, i: IdItem): Map<String, Any?> =
        mapOf("id" to i.id, "name" to i.name, "type" to i.type, "linkId" to i.linkId, "value" to i.days * 86400, "num" to 1,
            "img" to server.file("goods_${i.linkId}.png"), "scaleRatio" to 1.0, "enableSend" to i.enableSend,
            "goodIdLengthBegin" to i.digits?.first(), "goodIdLengthEnd" to i.digits?.last(), "expireTime" to -1L)

    private fun giftPackage(server: Server, k: Kept, gift: com.google.gson.JsonObject): Map<String, Any?> =
        mapOf("id" to k.id, "name" to gift.get("name").asString, "type" to GIFT, "linkId" to k.giftId, "value" to gift.get("price").asLong,
            "num" to k.num, "img" to server.file("gift_${k.giftId}.png"), "scaleRatio" to 1.0, "enableSend" to true, "expireTime" to -1L)
}
