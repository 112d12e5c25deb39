/*
 * The API server stand-in's gift area: gift wishes. A user wishes for some catalogue gifts in a room; another user
 * sends a wished gift (paid as any gift), which fulfils that wish; the room hears each change of the list's status
 * (GIFT_WISH_UPDATE_NOTIFY).
 */
package server.gift

import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

/** BriroNixStatus codes: a gift not wished, wished, or its wish fulfilled. */
private const val UN_WISH = 0
private const val WISHED = 1
private const val COMPLETED = 2

/** One user's wishes: gift id -> status, and the room owner the wish was made in. */
class WishList(var source: Long, val gifts: LinkedHashMap<Long, Int> = LinkedHashMap()) {
    /** The list's status: nothing wished, wishes open, or every wish fulfilled. */
    val status: Int get() = when {
        gifts.values.none { it != UN_WISH } -> UN_WISH
        gifts.values.any { it == WISHED } -> WISHED
        else -> COMPLETED
    }
}

object WishRoutes {
    fun register(routes: Routes, server: Server, g: Gifts) {
        val wishes = HashMap<Long, WishList>()

        /** Tells the room the list's status (the room of the list's owner, else where the wish was made). */
        fun announce(uid: Long, list: WishList) {
            val room = server.state.presence.roomOf(uid) ?: list.source
            server.pushRoom(room, "GIFT_WISH_UPDATE_NOTIFY", mapOf("uid" to uid, "status" to list.status, "ownerUid" to list.source))
        }

        // every catalogue gift with its status in the user's list
        routes.get("activity/giftWish/info") {
            me
            val list = wishes[needLong("uid")]
            mapOf("status" to (list?.status ?: UN_WISH), "giftWishes" to g.catalogue.keys.map { id ->
                mapOf("giftId" to id, "img" to server.file("gift_$id.png"), "status" to (list?.gifts?.get(id) ?: UN_WISH))
            })
        }
        // my wishes set anew (fulfilled ones stay fulfilled)
        routes.post("activity/giftWish/add") {
            val ids = params.getAsJsonArray("giftIds")?.map { it.asLong }.orEmpty()
            ids.forEach { if (g.gift(it) == null) throw ApiError(Codes.GIFT_INVALID, "no gift $it") }
            val list = wishes.getOrPut(me.uid) { WishList(0) }
            list.source = long("source") ?: 0L
            g.catalogue.keys.forEach { id ->
                if (list.gifts[id] != COMPLETED) list.gifts[id] = if (id in ids) WISHED else UN_WISH
            }
            announce(me.uid, list)
            null
        }
        // a wished gift sent to its owner, paid as any gift
        routes.post("activity/giftWish/send") {
            val to = needLong("toUid")
            val giftId = needLong("giftId")
            val list = wishes[to]?.takeIf { it.gifts[giftId] == WISHED } ?: throw ApiError(Codes.GIFT_INVALID, "gift $giftId is not wished")
            if (to == me.uid) throw ApiError(Codes.INVALID_PARAM, "a wish is sent by others")
            g.send(this, giftId, 1, listOf(to))
            g.broadcast(this, giftId, 1, listOf(to))
            list.gifts[giftId] = COMPLETED
            announce(to, list)
            mapOf("count" to (g.received[to]?.get(giftId) ?: 0))
        }
    }
}
