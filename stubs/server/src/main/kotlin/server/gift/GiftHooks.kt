/*
 * The API server stand-in's gift area: what other areas count of coins spent and gifts sent (the room's contribution
 * board, the room games' rocket and PK scores, the spender's wealth level). Those areas are built beside this one,
 * so they are reached by name: each call is made where its area is part of the server, skipped where it is not.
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

    /** A Kotlin object (its INSTANCE) or companion, or null where that area is not built in. */
    private fun instance(cls: String, field: String = "INSTANCE"): Any? =
        runCatching { Class.forName(cls).getField(field).get(null) }.getOrNull()

    /** Calls the method of that name and arity on [target]; what the method throws is thrown on. */
    private fun call(target: Any?, name: String, vararg args: Any?): Any? {
        val m = target?.javaClass?.methods?.firstOrNull { it.name == name && it.parameterCount == args.size } ?: return null
        return try { m.invoke(target, *args) } catch (e: InvocationTargetException) { throw e.cause ?: e }
    }
}
