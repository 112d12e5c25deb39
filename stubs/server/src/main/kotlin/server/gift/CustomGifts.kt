/*
 * The API server stand-in's gift area: the user's own custom gift (cover and effect uploaded by the user), its
 * paid edits and renewals at the seed's prices.
 */
package server.gift

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

object CustomGiftRoutes {
    private const val DAY = 24 * 3600 * 1000L
    private const val GIFT_TYPE_CUSTOM = 1

    /** ServerCode.OP_COUNT_LIMIT: an edit with none left (the app's GiftCustomTimesLimitError). */
    private const val OP_COUNT_LIMIT = 565

    fun register(routes: Routes, server: Server, w: Wallet, g: Gifts) {
        val seed = server.state.seedOf("gift").getAsJsonObject("customGift") ?: JsonObject()
        val renewal = seed.getAsJsonObject("renewal")?.entrySet()?.associate { it.key.toLong() to it.value.asInt }.orEmpty()

        routes.get("config/getCustomGiftConfig") {
            mapOf("userLevel" to 0, "myGift" to g.custom[me.uid], "cpGift" to null, "renewalConfig" to renewal,
                "modifyPrice" to (seed.get("modifyPrice")?.asInt ?: 0),
                // the panel's custom page: every user's live custom gift, to be found and sent
                "configList" to g.custom.values.filter { it.get("expireTime").asLong > System.currentTimeMillis() })
        }
        // a new custom gift, or an edit of the user's one (an edit needs one bought)
        routes.post("config/uploadCustomGift") {
            val mine = g.custom[me.uid]
            val id = long("resourceId")
            val gift = if (id == null || mine == null) {
                val newId = state.nextId()
                JsonObject().apply {
                    addProperty("resourceId", newId); addProperty("price", seed.get("price")?.asInt ?: 0)
                    addProperty("type", GIFT_TYPE_CUSTOM); addProperty("version", 1); addProperty("name", "Gift $newId")
                    addProperty("status", 1); addProperty("animType", 0); addProperty("level", 0); addProperty("sort", newId)
                    addProperty("uid", me.uid); addProperty("updateNum", 0); addProperty("visibleInGiftPanel", 1)
                    addProperty("expireTime", System.currentTimeMillis() + (seed.get("days")?.asLong ?: 7) * DAY)
                }
            } else {
                if (mine.get("resourceId").asLong != id) throw ApiError(Codes.NO_PERMISSION, "not your gift")
                if (mine.get("updateNum").asLong <= 0) throw ApiError(OP_COUNT_LIMIT, "no edit left")
                mine.addProperty("updateNum", mine.get("updateNum").asLong - 1)
                mine.addProperty("version", mine.get("version").asLong + 1)
                mine
            }
            // an edit sends only what was picked anew (no cover: null); the rest stays
            gift.addProperty("animType", int("animType") ?: gift.get("animType").asInt)
            gift.addProperty("iconUrl", str("iconUrl") ?: gift.get("iconUrl")?.asString.orEmpty())
            gift.addProperty("packageUrl", str("packageUrl") ?: gift.get("packageUrl")?.asString.orEmpty())
            g.custom[me.uid] = gift
            null
        }
        // one more edit, paid
        routes.post("config/buyUpdateCustomGiftNum") {
            val mine = g.custom[me.uid]?.takeIf { it.get("resourceId").asLong == needLong("resourceId") }
                ?: throw ApiError(Codes.GIFT_INVALID, "no such custom gift")
            w.spend(me, seed.get("modifyPrice")?.asLong ?: 0, RecordType.CUSTOM_GIFT, "custom gift edit")
            mine.addProperty("updateNum", mine.get("updateNum").asLong + 1)
            null
        }
        // a longer life, paid by the chosen option (days -> coins)
        routes.post("config/renewalCustomGift") {
            val mine = g.custom[me.uid]?.takeIf { it.get("resourceId").asLong == needLong("resourceId") }
                ?: throw ApiError(Codes.GIFT_INVALID, "no such custom gift")
            val days = needLong("time")
            val price = renewal[days] ?: throw ApiError(Codes.INVALID_PARAM, "no renewal of $days")
            w.spend(me, price.toLong(), RecordType.CUSTOM_GIFT, "custom gift renewal")
            val from = maxOf(mine.get("expireTime").asLong, System.currentTimeMillis())
            mine.addProperty("expireTime", from + days * DAY)
            null
        }
    }
}
