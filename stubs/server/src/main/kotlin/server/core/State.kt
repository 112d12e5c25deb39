/*
 * The API server stand-in's state, kept in memory: users and their tokens, who is in which room, and the seed data
 * (seed.json) that each area reads its own section of at start.
 */
package server.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A user as the server keeps it; areas keep their own per-user state in their own files. */
class User(
    val uid: Long,
    var nickname: String = "",
    var avatar: String = "",
    var gender: Int = 0,
    var birthday: String = "",
    var country: String = "",
    var region: String = "",
    var phone: String = "",
    var email: String = "",
    var password: String = "",
    var coins: Long = 0,
    var diamonds: Long = 0,
    var registered: Boolean = false,
    var createTime: Long = System.currentTimeMillis(),
)

/** Who is in which room: the room area keeps it, every area pushes to a room through it. */
class Presence {
    private val roomOf = HashMap<Long, Long>()
    fun join(uid: Long, roomId: Long) { roomOf[uid] = roomId }
    fun leave(uid: Long) { roomOf.remove(uid) }
    fun roomOf(uid: Long): Long? = roomOf[uid]
    fun members(roomId: Long): Set<Long> = roomOf.filterValues { it == roomId }.keys
}

class State(val seed: JsonObject) {
    val users = LinkedHashMap<Long, User>()
    val tokens = HashMap<String, Long>()
    val presence = Presence()
    private var lastId = seed.get("firstId")?.asLong ?: 100000L
    private val areaStates = HashMap<Any, Any>()

    /** A fresh id for a user, a room, an order, a message... */
    fun nextId(): Long = ++lastId

    /** The seed's section of one area (an empty object where it has none). */
    fun seedOf(area: String): JsonObject = seed.getAsJsonObject(area) ?: JsonObject()

    /** An area's own state on this server, under the area's key (e.g. its object), made on first use. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> area(key: Any, make: () -> T): T = areaStates.getOrPut(key, make) as T

    companion object {
        fun fromResource(name: String = "/seed.json"): State {
            val text = State::class.java.getResourceAsStream(name)!!.bufferedReader().readText()
            return State(JsonParser.parseString(text).asJsonObject)
        }
    }
}
