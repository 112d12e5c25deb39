/* Tests of the gift area's wallet: balances, the diamond exchange at the seed's rate, recharge orders left unpaid. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import server.TestServer

class WalletTest {
    private val t = TestServer()
    private val start = 10000L

    @After fun close() = t.close()

    private fun balances(token: String) = t.get("wallet/currency", mapOf("currency" to "0,1,9,10"), token)
        .getAsJsonObject("data").getAsJsonArray("balances").associate { it.asJsonObject.get("code").asInt to it.asJsonObject.get("balance").asLong }

    @Test fun diamondsExchangeForCoinsAtTheOptionsRate() {
        val (u, token) = t.newUser(start)
        assertEquals(mapOf(0 to start, 1 to 0L, 9 to 0L, 10 to 0L), balances(token))
        val option = t.get("wallet/diamondExchangeConfig", mapOf("versionCode" to 1), token).getAsJsonArray("data")[0].asJsonObject
        val id = option.get("id").asLong
        assertEquals(518, t.post("wallet/diamondExchange?id=$id", token = token).get("code").asInt)

        u.diamonds = 250
        assertEquals(0, t.post("wallet/diamondExchange?id=$id", token = token).get("code").asInt)
        assertEquals(mapOf(0 to start + option.get("coins").asLong, 1 to 250 - option.get("diamonds").asLong, 9 to 0L, 10 to 0L), balances(token))
        assertEquals(0, t.get("wallet/diamondRecords", token = token).getAsJsonArray("data")[0].asJsonObject.get("type").asInt)
        assertEquals(506, t.post("wallet/diamondExchange?id=99", token = token).get("code").asInt)
    }

    @Test fun coinsBuyGameCoins() {
        val (_, token) = t.newUser(start)
        val option = t.get("wallet/gameCoinsExchangeConfig", mapOf("versionCode" to 1), token).getAsJsonArray("data")[0].asJsonObject
        assertEquals(0, t.post("wallet/gameCoinsExchange?id=${option.get("id").asLong}", token = token).get("code").asInt)
        val b = balances(token)
        assertEquals(start - option.get("coins").asLong, b[0])
        assertEquals(option.get("gameCoins").asLong, b[10])
        assertEquals(b[10], t.get("wallet/gameCoinsRecords", mapOf("currencyType" to 10), token).getAsJsonArray("data")[0].asJsonObject.get("balanceAfter").asLong)
    }

    @Test fun aRechargeOrderIsCreatedButNeverPaid() {
        val (u, token) = t.newUser(start)
        val product = t.post("pay/rechargeList", mapOf("channels" to listOf("default")), token).getAsJsonObject("data")
            .getAsJsonObject("configs").getAsJsonObject("default").getAsJsonArray("products")[0].asJsonObject
        assertEquals("$", product.get("currency_symbol").asString) // the symbol the price is printed with
        val order = t.post("pay/createOrder", mapOf("productId" to product.get("sku_id").asString, "productType" to 0, "channel" to "default"), token)
            .getAsJsonObject("data").get("orderId").asString
        val verify = t.post("pay/verifyOrder", mapOf("orderId" to "x", "innerOrderId" to order, "purchaseToken" to "t"), token)
        assertEquals(500, verify.get("code").asInt)
        assertEquals(0, t.get("payermax/queryOrder", mapOf("orderId" to order), token).getAsJsonObject("data").get("status").asInt)
        assertEquals(0, t.get("wallet/rechargeRecords", token = token).getAsJsonArray("data")[0].asJsonObject.get("status").asInt)
        assertEquals(start, balances(token)[0])
        assertEquals(start, u.coins)
    }
}
