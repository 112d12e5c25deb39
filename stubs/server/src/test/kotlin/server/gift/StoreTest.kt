/* Tests of the gift area's store and backpack: buying, wearing, giving goods, sending the gifts kept in a backpack, the
 * custom-ID and letter-ID items. */
package server.gift

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.TestServer

class StoreTest {
    private val t = TestServer()
    private val start = 10000L

    @After fun close() = t.close()

    private fun buy(id: Long, token: String) = t.post("goods/buy/$id", token = token)
    private fun use(id: Long, op: Int, token: String) = t.post("goods/use/$id/$op", token = token)

    @Test fun boughtGoodsAreWornOnePerKind() {
        val (u, token) = t.newUser(start)
        val frames = t.get("goods/getGoodsList", mapOf("goodsType" to 1, "storeType" to 0, "newCpVersion" to 1), token).getAsJsonArray("data")
        assertEquals(2, frames.size())
        val (f1, f2) = frames.map { it.asJsonObject }
        buy(f1.get("id").asLong, token)
        buy(f2.get("id").asLong, token)
        assertEquals(start - f1.get("goldCoins").asLong - f2.get("goldCoins").asLong, u.coins)
        assertEquals(2, t.get("wallet/coinConsumeRecords", token = token).getAsJsonArray("data").size())

        assertEquals(0, use(f1.get("id").asLong, 1, token).get("code").asInt)
        assertEquals(0, use(f2.get("id").asLong, 1, token).get("code").asInt)
        val worn = t.get("backpack/goodsInUse", token = token).getAsJsonObject("data").getAsJsonArray("photoFrameList")
        assertEquals(1, worn.size())
        assertEquals(f2.get("id").asLong, worn[0].asJsonObject.get("goodsId").asLong)

        // the backpack page: using the worn frame's package again keeps it on (a "use", not a switch); the in-use tab
        // takes it off
        val pkg = t.get("backpack/userPackages", mapOf("scene" to 1), token).getAsJsonArray("data")
            .map { it.asJsonObject }.first { it.get("linkId").asLong == f2.get("id").asLong }
        t.post("backpack/useUserPackage", mapOf("id" to pkg.get("id").asLong, "linkId" to pkg.get("linkId").asLong, "type" to 2, "userId" to u.uid), token)
        assertEquals(1, t.get("backpack/goodsInUse", token = token).getAsJsonObject("data").getAsJsonArray("photoFrameList").size())
        use(f2.get("id").asLong, 0, token)
        assertTrue(t.get("backpack/goodsInUse", token = token).getAsJsonObject("data").getAsJsonArray("photoFrameList").isEmpty)
    }

    @Test fun aCarsTestDrivePlaysItsEffectAnSvgaServedHere() {
        val (_, token) = t.newUser(start)
        val car = t.get("goods/getGoodsList", mapOf("goodsType" to 2, "storeType" to 0, "newCpVersion" to 1), token).getAsJsonArray("data")[0].asJsonObject
        val (_, bytes) = t.file(car.get("dynamicResourceUrl").asString)
        assertEquals("PK", String(bytes, 0, 2)) // an SVGA (a zip)
    }

    @Test fun theBackpackReadsAGoodsValidityAndTheWornGoodsSecondsLeft() {
        val (_, token) = t.newUser(start)
        buy(101, token)
        buy(111, token)
        val held = t.get("backpack/userPackages", mapOf("scene" to 1), token).getAsJsonArray("data").map { it.asJsonObject }
        assertEquals(listOf(7 * 86400L, 7 * 86400L), held.map { it.get("value").asLong })
        use(101, 1, token)
        val left = t.get("backpack/goodsInUse", token = token).getAsJsonObject("data").getAsJsonArray("photoFrameList")[0].asJsonObject.get("expireTime").asLong
        assertTrue("$left", left in (7 * 86400L - 60)..(7 * 86400L))
    }

    @Test fun goodsGivenToAnotherUserAreTheirs() {
        val (a, ta) = t.newUser(start)
        val (b, tb) = t.newUser(start)
        assertEquals(0, t.post("goods/giftGoods", mapOf("goodId" to 111, "targetUid" to b.uid), ta).get("code").asInt)
        assertEquals(start - 500, a.coins)
        assertEquals(111, t.get("backpack/goods", token = tb).getAsJsonObject("data").getAsJsonArray("carList")[0].asJsonObject.get("goodsId").asLong)
        val window = t.get("goods/getGiftGoodsInWindow", mapOf("uid1" to a.uid, "uid2" to b.uid, "onlyQueryRing" to 0), ta).getAsJsonObject("data")
        assertEquals(1, window.getAsJsonArray("send")[0].asJsonObject.get("num").asInt)
        assertTrue(window.getAsJsonArray("receive").isEmpty)
        // passed on from b's backpack to a, as the gift panel's backpack (its car tab) shows it
        assertEquals(111, t.get("backpack/userPackages", mapOf("scene" to 2), tb).getAsJsonArray("data")[0].asJsonObject.get("linkId").asLong)
        t.post("backpack/batchUseUserPackage", mapOf("linkId" to 111, "type" to 2, "goodsCount" to 1, "receivers" to listOf(a.uid), "userId" to b.uid), tb)
        assertTrue(t.get("backpack/goods", token = tb).getAsJsonObject("data").getAsJsonArray("carList").isEmpty)
        assertEquals(1, t.post("goods/queryUserGoodsList", mapOf("goodsTypes" to listOf(2)), ta).getAsJsonObject("data")
            .getAsJsonObject("goodsMap").getAsJsonArray("2").size())
    }

    @Test fun refusedPurchasesAndUses() {
        val (u, token) = t.newUser(start)
        assertEquals(916, buy(999, token).get("code").asInt)
        assertEquals(540, use(101, 1, token).get("code").asInt)
        u.coins = 100
        assertEquals(518, buy(101, token).get("code").asInt)
        assertEquals(100, u.coins)
        assertTrue(t.get("backpack/userPackages", mapOf("scene" to 1), token).getAsJsonArray("data").isEmpty)
    }

    @Test fun keptGiftsAreSentFromTheGiftPanelBackpack() {
        val (a, ta) = t.newUser(start)
        val (b, _) = t.newUser(start)
        synchronized(t.state) { Store.of(t.server).addGift(a.uid, 3, 2) }
        val kept = t.get("backpack/userPackages", mapOf("scene" to 2), ta).getAsJsonArray("data")[0].asJsonObject
        assertEquals(2, kept.get("num").asInt)
        val send = mapOf("linkId" to 3, "type" to 1, "goodsCount" to 2, "goodsValue" to kept.get("value").asLong, "receivers" to listOf(b.uid), "userId" to a.uid)
        assertEquals(0, t.post("backpack/batchUseUserPackage", send, ta).get("code").asInt)
        assertEquals(400, b.diamonds)
        assertEquals(start, a.coins)
        assertEquals(500, t.post("backpack/batchUseUserPackage", send, ta).get("code").asInt)
        assertTrue(t.get("backpack/userPackages", mapOf("scene" to 2), ta).getAsJsonArray("data").isEmpty)
    }

    @Test fun aSpecialIdIsOfferedBoughtRenewedAndRefusedToOthers() {
        val (a, ta) = t.newUser(start)
        val (_, tb) = t.newUser(start)
        val price = t.get("goods/getGoodIdInfo", mapOf("goodId" to 777), ta).getAsJsonObject("data").getAsJsonArray("prices")[0].asJsonObject
        assertEquals(100, price.get("discount").asInt)
        val buy = mapOf("goodId" to 777, "discount" to price.get("discountId").asLong)
        assertEquals(0, t.post("goods/buyGoodId", buy, ta).get("code").asInt)
        val expire = t.get("goods/getUserGoodIdInfo", mapOf("uid" to a.uid), ta).getAsJsonObject("data").get("expire").asLong
        // my ID page renews it: offered again to its owner, bought again for a longer life
        assertEquals(0, t.get("goods/getGoodIdInfo", mapOf("goodId" to 777), ta).get("code").asInt)
        assertEquals(0, t.post("goods/buyGoodId", buy, ta).get("code").asInt)
        assertEquals(expire + price.get("duration").asLong, t.get("goods/getUserGoodIdInfo", mapOf("uid" to a.uid), ta).getAsJsonObject("data").get("expire").asLong)
        assertEquals(start - 2 * price.get("price").asLong, a.coins)
        assertEquals(915, t.get("goods/getGoodIdInfo", mapOf("goodId" to 777), tb).get("code").asInt)
        assertEquals(915, t.post("goods/buyGoodId", buy, tb).get("code").asInt)
    }

    @Test fun idItemsAreUsedAndAGivenCustomIdIsRejectedThenAccepted() {
        synchronized(t.state) { t.state.tokens["mod"] = 100004 }
        val (b, tb) = t.newUser(start)
        fun items(token: String) = t.get("backpack/userPackages", mapOf("scene" to 1), token).getAsJsonArray("data").map { it.asJsonObject }.associateBy { it.get("type").asInt }
        fun use(item: com.google.gson.JsonObject, uid: Long, token: String, vararg id: Pair<String, Any>) =
            t.post("backpack/useUserPackage", mapOf("id" to item.get("id").asLong, "linkId" to item.get("linkId").asLong, "type" to item.get("type").asInt, "userId" to uid, *id), token).get("code").asInt
        fun info(uid: Long) = t.get("user/getUserInfoByUid/$uid", token = tb).getAsJsonObject("data")
        val held = items("mod")
        assertEquals(0, use(held.getValue(11), 100004, "mod", "strGoodId" to "abc"))
        assertEquals("abc", info(100004).getAsJsonObject("strGoodIdInfo").get("strGoodId").asString)
        // given: pushed to b, waiting until answered; rejected, it is the giver's again
        val socket = t.socket(tb)
        assertEquals(0, use(held.getValue(10), b.uid, "mod"))
        val gift = socket.notify("GIFT_GOOD_ID_NOTIFY")!!
        assertEquals(gift, t.get("backpack/checkGiftGoodId", token = tb).getAsJsonObject("data"))
        assertEquals(0, t.post("backpack/operateGiftGoodId", mapOf("id" to gift.get("id").asInt, "status" to 2), tb).get("code").asInt)
        assertEquals(null, t.get("backpack/checkGiftGoodId", token = tb).get("data"))
        val custom = items("mod").getValue(10)
        t.post("backpack/batchUseUserPackage", mapOf("linkId" to custom.get("linkId").asLong, "type" to 10, "goodsCount" to 1, "receivers" to listOf(b.uid), "userId" to 100004), "mod")
        t.post("backpack/operateGiftGoodId", mapOf("id" to socket.notify("GIFT_GOOD_ID_NOTIFY")!!.get("id").asInt, "status" to 1), tb)
        socket.close()
        val mine = items(tb).getValue(10)
        assertEquals(false, mine.get("enableSend").asBoolean)
        assertEquals(917, use(mine, b.uid, tb, "goodId" to 100004))
        assertEquals(0, use(mine, b.uid, tb, "goodId" to 54321))
        assertEquals(54321, info(b.uid).getAsJsonObject("goodIdInfo").get("goodId").asInt)
        assertTrue(items(tb).isEmpty() && items("mod").isEmpty())
    }
}
