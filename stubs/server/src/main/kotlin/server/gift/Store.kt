/*
 * The API server stand-in's gift area: the store (the seed's goods by kind, bought with coins for oneself or for
 * another user) and what each user owns: goods worn or not (one in use per kind), gifts kept in the backpack, the
 * special ids (good ids) bought or used from a custom-ID item, the letter ids used from a letter-ID item.
 */
package server.gift

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server

/** A good a user owns: the store good [goodsId] until [expireTime]; [status] 1 while worn. */
class Owned(val id: Long, val goodsId: Long, var expireTime: Long, var status: Int = 0, val receiveTime: Long = System.currentTimeMillis())

/** Gifts kept in a user's backpack (given by another area's reward through [Store.addGift]). */
class Kept(val id: Long, val giftId: Long, var num: Int)

/** A good given from one user to another (goods/giftGoods). */
class GoodGift(val from: Long, val to: Long, val goodsId: Long, val time: Long)

/** A custom-ID or letter-ID item in a backpack: once used, its id lasts [days]; a custom id has [digits] (fewest, most);
 *  one given by another user can't be given on ([enableSend] false). */
class IdItem(val id: Long, val type: Int, val linkId: Long, val name: String, val days: Long, val digits: List<Int>?, var enableSend: Boolean = true)

/** A custom-ID item [from] gave [to], waiting for [to]'s answer. */
class GiftedId(val id: Long, val from: Long, val to: Long, val item: IdItem)

/** The store and the users' goods on one server. */
class Store(private val server: Server, private val wallet: Wallet) {
    private val seed = server.state.seedOf("gift")
    val goods: Map<Long, JsonObject> = seed.getAsJsonArray("goods")?.map { it.asJsonObject }.orEmpty().associateBy { it.get("id").asLong }
    val owned = HashMap<Long, MutableList<Owned>>()
    val kept = HashMap<Long, MutableList<Kept>>()
    val given = mutableListOf<GoodGift>()

    /** Special ids: number -> (owner, expiry). */
    val goodIds = HashMap<Long, Pair<Long, Long>>()
    /** Letter ids: letters -> (owner, expiry). */
    val strGoodIds = HashMap<String, Pair<Long, Long>>()
    /** Custom-ID and letter-ID items held, by user (the seed's, and those given and accepted). */
    val idItems = HashMap<Long, MutableList<IdItem>>()
    /** Custom-ID items given and not yet answered. */
    val giftedIds = mutableListOf<GiftedId>()

    init {
        seed.getAsJsonArray("idItems")?.map { it.asJsonObject }?.forEach {
            idItemsOf(it.get("uid").asLong).add(IdItem(it.get("id").asLong, it.get("type").asInt, it.get("linkId").asLong, it.get("name").asString,
                it.get("days").asLong, it.getAsJsonArray("digits")?.map { d -> d.asInt }))
        }
    }

    fun idItemsOf(uid: Long): MutableList<IdItem> = idItems.getOrPut(uid) { mutableListOf() }

    /** Who holds the id [key] of [ids] (special or letter ids) now, if anyone. */
    fun <K> holderOf(ids: Map<K, Pair<Long, Long>>, key: K): Long? = ids[key]?.takeIf { it.second > now() }?.first

    /** The id of [ids] that [uid] holds now, with (owner, expiry). */
    fun <K> heldBy(ids: Map<K, Pair<Long, Long>>, uid: Long): Map.Entry<K, Pair<Long, Long>>? =
        ids.entries.firstOrNull { it.value.first == uid && it.value.second > now() }

    /** [uid]'s one id of [ids] is [key] until [until]. */
    fun <K> setId(ids: HashMap<K, Pair<Long, Long>>, key: K, uid: Long, until: Long) {
        ids.entries.removeIf { it.value.first == uid }
        ids[key] = uid to until
    }

    /** The user's special id and letter id in force, as the app's UserInfo carries them (goodIdInfo, strGoodIdInfo). */
    fun idInfos(uid: Long): Map<String, Any> {
        val out = LinkedHashMap<String, Any>()
        heldBy(goodIds, uid)?.let { out["goodIdInfo"] = mapOf("goodId" to it.key, "uid" to uid, "expire" to it.value.second) }
        heldBy(strGoodIds, uid)?.let { out["strGoodIdInfo"] = mapOf("strGoodId" to it.key, "uid" to uid, "expire" to it.value.second) }
        return out
    }

    fun good(id: Long): JsonObject = goods[id] ?: throw ApiError(GOOD_INVALID, "no goods $id")

    fun ownedOf(uid: Long): MutableList<Owned> = owned.getOrPut(uid) { mutableListOf() }.apply { removeAll { it.expireTime < now() } }

    /** Gives the good to [uid] (a second one adds its period to the first). */
    fun grant(uid: Long, goodsId: Long) {
        val period = (good(goodsId).get("days")?.asLong ?: 7) * DAY
        val have = ownedOf(uid).firstOrNull { it.goodsId == goodsId }
        if (have != null) have.expireTime += period else ownedOf(uid).add(Owned(server.state.nextId(), goodsId, now() + period))
    }

    /** Buys the good with the buyer's coins, for the buyer or for [to]. */
    fun buy(uid: Long, goodsId: Long, to: Long = uid) {
        val g = good(goodsId)
        val buyer = wallet.user(uid)
        wallet.user(to)
        wallet.spend(buyer, g.get("coins").asLong, RecordType.GOODS, g.get("name").asString)
        grant(to, goodsId)
        if (to != uid) gave(uid, to, goodsId)
    }

    /** A good [from] gave [to]: kept for the two users' window, and a gift notice for [to]. */
    fun gave(from: Long, to: Long, goodsId: Long) {
        given.add(GoodGift(from, to, goodsId, now()))
        GiftHooks.notice(server, to, from, 1, server.file("goods_$goodsId.png"), null)
    }

    /** Wears (op 1) or takes off (op 0) an owned good; wearing takes off the other good of its kind. */
    fun use(uid: Long, goodsId: Long, op: Int) {
        val o = ownedOf(uid).firstOrNull { it.goodsId == goodsId } ?: throw ApiError(GOODS_EXPIRED, "not owned: $goodsId")
        if (op == 1) ownedOf(uid).filter { kindOf(it) == kindOf(o) }.forEach { it.status = 0 }
        o.status = if (op == 1) 1 else 0
    }

    fun kindOf(o: Owned): Int = good(o.goodsId).get("goodsType").asInt

    /** Another area's reward: gifts put in the user's backpack. */
    fun addGift(uid: Long, giftId: Long, num: Int) {
        val k = kept.getOrPut(uid) { mutableListOf() }
        k.firstOrNull { it.giftId == giftId }?.let { it.num += num } ?: k.add(Kept(server.state.nextId(), giftId, num))
    }

    /** The app's StoreGoodsInfo of a seed good. */
    fun info(g: JsonObject): Map<String, Any?> {
        val id = g.get("id").asLong
        return mapOf("id" to id, "name" to g.get("name").asString, "goodsType" to g.get("goodsType").asInt,
            "goldCoins" to g.get("coins").asInt, "originalGoldCoins" to g.get("coins").asInt, "payType" to 0,
            "previewUrl" to server.file("goods_$id.png"), "url" to server.file("goods_$id.png"),
            "validPeriod" to (g.get("days")?.asLong ?: 7) * 86400,
            // a car's entry effect, an SVGA as the room plays it (the store's test drive plays it too)
            "dynamicResourceUrl" to if (g.get("goodsType").asInt == KIND_LISTS["carList"]) server.file("goods_$id.svga") else "")
    }

    /** The app's UserGoodInfo of an owned good (its expireTime: the seconds left, as the backpack reads it). */
    fun userGood(uid: Long, o: Owned): Map<String, Any?> {
        val g = good(o.goodsId)
        return mapOf("goodsName" to g.get("name").asString, "expireTime" to (o.expireTime - now()) / 1000, "goodsId" to o.goodsId,
            "goodsType" to g.get("goodsType").asInt, "previewUrl" to server.file("goods_${o.goodsId}.png"), "status" to o.status,
            "uid" to uid, "url" to server.file("goods_${o.goodsId}.png"), "dynamicResourceUrl" to "", "scaleRatio" to 1.0,
            "coverUrl" to server.file("goods_${o.goodsId}.png"), "receiveTimeTimestamp" to o.receiveTime)
    }

    /** The app's GetUserBackpackGoodsListRes: the owned goods (or only the worn ones) in one list per kind. */
    fun byKind(uid: Long, inUseOnly: Boolean): Map<String, List<Map<String, Any?>>> {
        val list = ownedOf(uid).filter { !inUseOnly || it.status == 1 }
        return KIND_LISTS.mapValues { (_, kind) -> list.filter { kindOf(it) == kind }.map { userGood(uid, it) } }
    }

    companion object {
        const val DAY = 24 * 3600 * 1000L
        const val GOODS_EXPIRED = 540
        const val GOOD_ALREADY_SOLD = 915
        const val GOOD_INVALID = 916
        private fun now() = System.currentTimeMillis()

        /** GetUserBackpackGoodsListRes's list names and the goods kind (StoreGoodType) each holds. */
        val KIND_LISTS = linkedMapOf("themeList" to 0, "photoFrameList" to 1, "carList" to 2, "ringList" to 3, "chatBubblesList" to 4,
            "redPacketCoverList" to 5, "redPacketRainSkinList" to 6, "momentBackList" to 7, "informationCardList" to 8,
            "homeDynamicList" to 9, "micVoiceprintList" to 10, "micVoiceDynamicList" to 11, "entryEffectList" to 13)

        /** The store of that server (another area's reward puts gifts in a backpack through it). */
        fun of(server: Server): Store = server.state.area(Store) { Store(server, Wallet.of(server)) }
    }
}

/** The store's HTTP calls (StoreService, StoreApi). */
object StoreRoutes {
    fun register(routes: Routes, server: Server, s: Store) {
        routes.get("goods/getGoodsList") {
            me
            val kind = int("goodsType")
            val storeType = int("storeType") ?: 0
            s.goods.values.filter { it.get("goodsType").asInt == kind && (it.get("storeType")?.asInt ?: 0) == storeType }.map { s.info(it) }
        }
        routes.post("goods/getRingGoodsList") { me; s.goods.values.filter { it.get("goodsType").asInt == 3 }.map { s.info(it) } }
        // no activity tags any goods here
        routes.post("goods/activityTag/query") { me; emptyList<Any>() }
        routes.get("goods/getGoodsInfoByIdIgnoreRegion") {
            me
            val ids = params.get("goodsList")?.let { if (it.isJsonArray) it.asJsonArray.map { e -> e.asLong } else listOf(it.asLong) }.orEmpty()
            ids.mapNotNull { s.goods[it] }.map { s.info(it) }
        }
        routes.post("goods/buy/{goodsId}") { s.buy(me.uid, needLong("goodsId")); null }
        routes.post("goods/giftGoods") { s.buy(me.uid, needLong("goodId"), needLong("targetUid")); null }
        routes.post("goods/use/{goodsId}/{optionType}") { s.use(me.uid, needLong("goodsId"), int("optionType") ?: 0); null }
        routes.post("goods/queryUserGoodsList") {
            val kinds = params.getAsJsonArray("goodsTypes")?.map { it.asInt }.orEmpty()
            val mine = s.ownedOf(me.uid)
            mapOf("goodsMap" to kinds.associateWith { k -> mine.filter { s.kindOf(it) == k }.map { s.userGood(me.uid, it) } })
        }
        // another user's goods (or one's own): one list per kind
        routes.get("goods/getUserGoodsList") { me; s.byKind(long("otherId") ?: me.uid, inUseOnly = false) }
        // the goods a user was given, by good, with how many
        routes.get("goods/getGiftGoods") {
            me
            s.given.filter { it.to == needLong("uid") }.groupBy { it.goodsId }.map { (id, list) -> giftGoods(server, s, id, list.size) }
        }
        // what two users gave each other ("send": uid1 to uid2, "receive": uid2 to uid1)
        routes.get("goods/getGiftGoodsInWindow") {
            me
            val a = needLong("uid1")
            val b = needLong("uid2")
            val ringsOnly = int("onlyQueryRing") == 1
            fun between(from: Long, to: Long) = s.given.filter { it.from == from && it.to == to }
                .filter { !ringsOnly || s.good(it.goodsId).get("goodsType").asInt == 3 }
                .groupBy { it.goodsId }.map { (id, list) -> giftGoods(server, s, id, list.size) }
            mapOf("send" to between(a, b), "receive" to between(b, a))
        }

        // special ids: a free one (or the caller's own, to renew) is offered at the seed's one price (GoodIdInfo)
        val idSeed = server.state.seedOf("gift").getAsJsonObject("goodIds") ?: JsonObject()
        val idPrice = mapOf("discountId" to ID_PRICE, "price" to (idSeed.get("price")?.asLong ?: 0),
            "duration" to (idSeed.get("days")?.asLong ?: 30) * Store.DAY, "discount" to 100)
        /** When a new period of the id starts for the caller (now, or its own id's expiry); refused if another holds it. */
        fun Call.free(id: Long): Long {
            val owner = s.holderOf(s.goodIds, id)
            if ((owner != null && owner != me.uid) || id in state.users) throw ApiError(Store.GOOD_ALREADY_SOLD, "id $id is taken")
            return if (owner == me.uid) s.goodIds[id]!!.second else System.currentTimeMillis()
        }
        routes.get("goods/getGoodIdInfo") { val id = needLong("goodId"); free(id); mapOf("goodId" to id, "prices" to listOf(idPrice)) }
        routes.post("goods/buyGoodId") {
            val id = needLong("goodId")
            val from = free(id)
            if (long("discount") != ID_PRICE) throw ApiError(Codes.INVALID_PARAM, "no price ${str("discount")}")
            Wallet.of(server).spend(me, idPrice["price"] as Long, RecordType.GOODS, "id $id")
            s.setId(s.goodIds, id, me.uid, from + idPrice["duration"] as Long)
            null
        }
        routes.get("goods/getUserGoodIdInfo") {
            me
            val uid = needLong("uid")
            val e = s.heldBy(s.goodIds, uid)
            mapOf("goodId" to (e?.key ?: 0L), "uid" to uid, "expire" to (e?.value?.second ?: 0L))
        }
    }

    /** A special id's one price option (GoodIdPrice.discountId). */
    private const val ID_PRICE = 1L

    private fun giftGoods(server: Server, s: Store, id: Long, n: Int) = mapOf("goodsId" to id, "img" to server.file("goods_$id.png"),
        "goldCoins" to s.good(id).get("coins").asLong, "num" to n, "intimacyType" to 0)
}
