/*
 * The API server stand-in's gift area: what other areas count of coins spent and gifts sent (the room's contribution
 * board, the room games' rocket and PK scores, the spender's wealth level, the stickers that gifts unlock, the
 * receiver's gift notices). Those areas are built beside this one, so they are reached by name: each call is made
 * where its area is part of the server, skipped where it is not.
 */
package server.gift

import java.lang.reflect.InvocationTargetException
import server.core.Server

object GiftHooks {
    /** A gift of [coins] from [from] to [to], sent while [from] is in room [roomId] (null: not in a room). */
    fun giftSent(server: Server, roomId: Long?, from: Long, to: Long, coins: Long) {
        if (roomId == null) return
        call(instance("server.games.GameHooks"), "gift", server, roomId, from, to, coins)
    }

    /** The coins a gift send took in room [roomId] (counted once per send on the room's board). */
    fun roomSpent(server: Server, roomId: Long?, from: Long, coins: Long) {
        if (roomId == null) return
        call(call(instance("server.room.RoomArea"), "rooms", server.state), "contribute", server, roomId, from, coins)
    }

    /** Coins a user spent on gifts or goods: they count towards the user's wealth and VIP levels. */
    fun spent(server: Server, uid: Long, coins: Long) {
        call(call(instance("server.profile.Profiles", "Companion"), "of", server.state), "addWealth", uid, coins)
    }

    /** [count] of gift [giftId] given by [from] in all: the stickers that gifts unlock count them. */
    fun giftsGiven(server: Server, from: Long, giftId: Long, count: Int) {
        call(call(message(server), "getEmotions"), "giftGiven", from, giftId, count)
    }

    /** A gift notice for [to] of [count] things (their picture, ProductTypeConstant) given by [from]: a common message
     *  of type 1, its giftJson the app's GiftNoticeInfo. */
    fun notice(server: Server, to: Long, from: Long, count: Int, image: String, productType: Int?) {
        val u = server.state.users[from]
        val json = server.gson.toJson(mapOf("uid" to from, "avatarUrl" to u?.avatar, "shortId" to "$from", "name" to u?.nickname,
            "count" to count, "goodImageUrl" to image, "gameType" to productType))
        call(call(message(server), "getNotices"), "addCommonMessage", to, GIFT_NOTICE, json, null)
    }

    private const val GIFT_NOTICE = 1

    private fun message(server: Server): Any? = call(instance("server.message.MessageArea"), "of", server)

    /** A Kotlin object (its INSTANCE) or companion, or null where that area is not built in. */
    private fun instance(cls: String, field: String = "INSTANCE"): Any? =
        runCatching { Class.forName(cls).getField(field).get(null) }.getOrNull()

    /** Calls the method of that name and arity on [target]; what the method throws is thrown on. */
    private fun call(target: Any?, name: String, vararg args: Any?): Any? {
        val m = target?.javaClass?.methods?.firstOrNull { it.name == name && it.parameterCount == args.size } ?: return null
        return try { m.invoke(target, *args) } catch (e: InvocationTargetException) { throw e.cause ?: e }
    }
}
