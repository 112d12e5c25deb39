/*
 * The API server stand-in's gift area: the wallet. Balances (coins and diamonds on the core `User`, whose starting
 * coins the account area gives; game coins and lucky coins kept here), every movement recorded, the CURRENCY_NOTIFY
 * push of a changed balance, the exchanges (diamonds to coins, coins to game coins) at the seed's rates, and the
 * recharge calls: an order is created but never paid (no payment channel runs here).
 */
package server.gift

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.User

/** The app's currency codes (`Currency.value`). */
object Cur {
    const val COIN = 0
    const val DIAMOND = 1
    const val DECIMAL_DIAMOND = 9
    const val GAME_COINS = 10
    const val LUCKY_COINS = 11
    const val MERCHANT_COIN = 7
}

/** One coin spending (wallet/coinConsumeRecords, the app's CoinConsumeRecord). */
data class CoinRecord(val orderId: String, val type: Int, val coins: Long, val balance: Long, val balanceAfter: Long,
                      val description: String, val time: Long)

/** One diamond entry (wallet/diamondRecords, DiamondRecord): type 1 added (a gift), 0 exchanged away. */
data class DiamondRecord(val type: Int, val amount: String, val balance: String, val balanceAfter: String, val userId: Long,
                         val giftId: Long, val giftName: String, val count: Int, val isRing: Boolean, val message: String?,
                         val time: Long)

/** One game-coin or lucky-coin entry (GameCoinsRecord): type 1 added, 0 spent. */
data class GameCoinsRecord(val title: String, val type: Int, val amount: Long, val balance: Long, val balanceAfter: Long, val time: Long)

/** One recharge order (wallet/rechargeRecords, RechargeRecord): status 0 waits for a payment that never comes. */
data class RechargeRecord(val orderId: String, val orderNumber: String, var status: Int, val payType: String, val coins: Long,
                          val cost: Double, val currency: String, val balance: Long, val balanceAfter: Long,
                          val description: String?, val failedReason: String?, val remark: String?, val time: Long)

/** The wallet's state on one server: the balances not kept on `User`, the records. */
class Wallet(private val server: Server) {
    private val seed = server.state.seedOf("gift")
    private val gameCoins = HashMap<Long, Long>()
    private val luckyCoins = HashMap<Long, Long>()
    val coinRecords = HashMap<Long, MutableList<CoinRecord>>()
    val diamondRecords = HashMap<Long, MutableList<DiamondRecord>>()
    val gameRecords = HashMap<Long, MutableList<GameCoinsRecord>>()
    val luckyRecords = HashMap<Long, MutableList<GameCoinsRecord>>()
    val orders = HashMap<Long, MutableList<RechargeRecord>>()
    val appIds = HashMap<Long, JsonObject>()

    fun user(uid: Long): User = server.state.users[uid] ?: throw ApiError(Codes.INVALID_UID, "no user $uid")

    fun balance(u: User, code: Int): Long = when (code) {
        Cur.COIN -> u.coins
        Cur.DIAMOND -> u.diamonds
        Cur.GAME_COINS -> gameCoins[u.uid] ?: 0L
        Cur.LUCKY_COINS -> luckyCoins[u.uid] ?: 0L
        else -> 0L // decimal diamonds and merchant coins: nothing here gives any
    }

    /** The app's WalletInfo of these currency codes. */
    fun info(u: User, codes: Collection<Int>): JsonObject = JsonObject().apply {
        addProperty("user_id", u.uid)
        add("balances", server.gson.toJsonTree(codes.map { mapOf("code" to it, "balance" to balance(u, it)) }))
    }

    /** Tells the user's sockets the new balances of these currencies. */
    fun notify(u: User, vararg codes: Int) = server.push(u.uid, "CURRENCY_NOTIFY", info(u, codes.toList()))

    /** Takes coins for something bought or sent; refused with CURRENCY_NOT_ENOUGH when the balance is short. */
    fun spend(u: User, coins: Long, type: Int, what: String) {
        if (coins <= 0) return
        if (u.coins < coins) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough coins")
        val before = u.coins
        u.coins -= coins
        coinRecords.getOrPut(u.uid) { mutableListOf() }.add(0, CoinRecord(server.state.nextId().toString(), type, coins, before, u.coins, what, now()))
        notify(u, Cur.COIN)
        if (type != RecordType.GAME_COINS) GiftHooks.spent(server, u.uid, coins)
    }

    /** Gives coins back or won (a red packet's refund or share); the spending records are the coins' other side. */
    fun credit(u: User, coins: Long) {
        if (coins <= 0) return
        u.coins += coins
        notify(u, Cur.COIN)
    }

    /** Adds diamonds received (a gift's worth) and records it. */
    fun addDiamonds(u: User, diamonds: Long, from: Long, giftId: Long, giftName: String, count: Int) {
        val before = u.diamonds
        u.diamonds += diamonds
        diamondRecords.getOrPut(u.uid) { mutableListOf() }.add(0, DiamondRecord(1, "$diamonds", "$before", "${u.diamonds}", from,
            giftId, giftName, count, false, null, now()))
        notify(u, Cur.DIAMOND)
    }

    /** The seed's exchange options (wallet/diamondExchangeConfig, wallet/gameCoinsExchangeConfig). */
    fun options(key: String): List<JsonObject> = seed.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()

    private fun option(key: String, id: Long): JsonObject =
        options(key).firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Codes.INVALID_PARAM, "no exchange option $id")

    /** Diamonds to coins at the option's rate. */
    fun exchangeDiamonds(u: User, id: Long) {
        val o = option("diamondExchange", id)
        val diamonds = o.get("diamonds").asLong
        val coins = o.get("coins").asLong
        if (u.diamonds < diamonds) throw ApiError(Codes.CURRENCY_NOT_ENOUGH, "not enough diamonds")
        val before = u.diamonds
        u.diamonds -= diamonds
        u.coins += coins
        diamondRecords.getOrPut(u.uid) { mutableListOf() }.add(0, DiamondRecord(0, "$diamonds", "$before", "${u.diamonds}", 0, 0, "", 0,
            false, "exchanged for $coins coins", now()))
        notify(u, Cur.COIN, Cur.DIAMOND)
    }

    /** Coins to game coins at the option's rate. */
    fun exchangeGameCoins(u: User, id: Long) {
        val o = option("gameCoinsExchange", id)
        val add = o.get("gameCoins").asLong
        spend(u, o.get("coins").asLong, RecordType.GAME_COINS, "game coins")
        val before = gameCoins[u.uid] ?: 0L
        gameCoins[u.uid] = before + add
        gameRecords.getOrPut(u.uid) { mutableListOf() }.add(0, GameCoinsRecord("exchange", 1, add, before, before + add, now()))
        notify(u, Cur.GAME_COINS)
    }

    private fun now() = System.currentTimeMillis()

    companion object {
        /** The wallet of that server (other areas take or give coins through it). */
        fun of(server: Server): Wallet = server.state.area(Wallet) { Wallet(server) }
    }
}

/** What coins were spent on (CoinConsumeRecord.type, shown as it is). */
object RecordType {
    const val GIFT = 1
    const val GOODS = 2
    const val GAME_COINS = 3
    const val CUSTOM_GIFT = 4
    const val RED_PACKET = 5
}

/** The wallet's HTTP calls (WalletHttpService, PayermaxReportApi). */
object WalletRoutes {
    fun register(routes: Routes, w: Wallet) {
        // balances of the asked codes ("0,1,9,10")
        routes.get("wallet/currency") {
            val codes = str("currency").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            w.info(me, codes)
        }
        routes.get("wallet/coinConsumeRecords") { w.coinRecords[me.uid].orEmpty() }
        routes.get("wallet/diamondRecords") { w.diamondRecords[me.uid].orEmpty() }
        routes.get("wallet/coinSellRecords") { me; emptyList<Any>() } // selling coins to users is a merchant's job, not offered here
        routes.get("wallet/gameCoinsRecords") {
            if (int("currencyType") == Cur.LUCKY_COINS) w.luckyRecords[me.uid].orEmpty() else w.gameRecords[me.uid].orEmpty()
        }
        // the newest entries of one currency's history ("type": the currency code LuckyCoinsFragment sends)
        routes.get("wallet/luckyCoinsRecords") {
            val records = if (int("type") == Cur.GAME_COINS) w.gameRecords[me.uid] else w.luckyRecords[me.uid]
            records.orEmpty().take((int("limit") ?: 20).coerceAtLeast(1))
        }
        routes.get("wallet/rechargeRecords") { w.orders[me.uid].orEmpty() }
        routes.get("wallet/diamondExchangeConfig") { me; w.options("diamondExchange") }
        routes.get("wallet/gameCoinsExchangeConfig") { me; w.options("gameCoinsExchange").map { o -> o.deepCopy().apply { addProperty("region", me.region) } } }
        routes.post("wallet/diamondExchange") { w.exchangeDiamonds(me, needLong("id")); null }
        routes.post("wallet/gameCoinsExchange") { w.exchangeGameCoins(me, needLong("id")); null }
        routes.get("wallet/merchantEntrance") { me; false } // no coin merchants here
        routes.get("wallet/thirdPayChannels") { me; emptyList<String>() } // no third-party pay channel runs here
        // charges credited: none, as no payment is ever made here
        routes.get("wallet/chargeNotify") { me; emptyList<Any>() }

        // recharge products of the seed (coin products, the app's ProductType.Coin 1); buying one only creates an unpaid order
        routes.post("pay/rechargeList") {
            me
            val products = w.options("products").map { p ->
                mapOf("id" to p.get("id").asLong, "name" to p.get("name").asString, "type" to 1, "sku_id" to p.get("sku").asString,
                    "coins" to p.get("coins").asDouble, "price" to p.get("price").asLong, "currency" to "USD", "currency_symbol" to "$", "channel" to "default")
            }
            mapOf("configs" to mapOf("default" to mapOf("products" to products)))
        }
        routes.post("pay/createOrder") {
            val u = me
            val product = w.options("products").firstOrNull { it.get("sku").asString == str("productId") || it.get("id").asString == str("productId") }
                ?: throw ApiError(Codes.INVALID_PARAM, "no product ${str("productId")}")
            val id = state.nextId().toString()
            w.orders.getOrPut(u.uid) { mutableListOf() }.add(0, RechargeRecord(id, id, 0, str("channel") ?: "default",
                product.get("coins").asLong, product.get("price").asLong / 100.0, "USD", u.coins, u.coins, product.get("name").asString,
                null, null, System.currentTimeMillis()))
            mapOf("orderId" to id)
        }
        // a store purchase can't be checked with the store here: the order stays unpaid
        routes.post("pay/verifyOrder") { me; throw ApiError(Codes.COMMON_OP_ERROR, "payment can't be verified") }
        routes.get("payermax/queryOrder") {
            val id = need("orderId")
            val order = w.orders[me.uid].orEmpty().firstOrNull { it.orderId == id } ?: throw ApiError(Codes.NO_EXIST, "no order $id")
            mapOf("order_id" to id, "status" to order.status, "product_id" to order.description, "pay_method" to order.payType,
                "amount" to "${order.cost}", "currency" to order.currency)
        }
        routes.get("payermax/getNeedReportOrders") { me; emptyList<Any>() } // no PayerMax order is ever paid
        // only a paid order is reported, and none is
        routes.post("payermax/updateOrderReportStatus") {
            val id = need("orderId")
            if (w.orders[me.uid].orEmpty().none { it.orderId == id }) throw ApiError(Codes.NO_EXIST, "no order $id")
            throw ApiError(Codes.COMMON_OP_ERROR, "order $id is not paid")
        }
        // the install ids the pay reports name
        routes.post("user/reportAppid") { w.appIds[me.uid] = params.deepCopy(); null }
    }
}
