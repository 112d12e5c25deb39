/* Test helper of the room area's tests: users with open sockets, a room made and entered as the app does. */
package server.room

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import server.TestServer

/** A signed-in user and its app socket. */
class Member(val uid: Long, val token: String, val socket: TestServer.Socket)

fun TestServer.member(): Member {
    val (u, token) = newUser()
    return Member(u.uid, token, socket(token))
}

/** The envelope's code. */
val JsonObject.code: Int get() = get("code").asInt

fun JsonObject.ok(): JsonObject = also { assertEquals(toString(), 0, code) }

/** A user who created a room and entered it; the room id is the owner's uid. */
fun TestServer.owner(name: String = "Room A"): Member {
    val m = member()
    post("room/create", mapOf("roomName" to name, "roomPicUrl" to ""), m.token).ok()
    m.join(m.uid).ok()
    return m
}

fun Member.join(roomId: Long, password: String? = null): JsonObject =
    socket.request("JOINROOM", mapOf("roomId" to roomId, "password" to password))

fun Member.mic(roomId: Long, op: Int, seat: Int, micUid: Long = uid): JsonObject =
    socket.request("MIC_REQUEST", mapOf("roomId" to roomId, "operation" to op, "jaldeVik" to seat, "micUid" to micUid))

/** Seat index -> uid on it, from a MicSeatsInfo. */
fun seatsOf(micInfo: JsonObject): Map<Int, Long> =
    micInfo.getAsJsonObject("micInfos").entrySet().associate { (k, v) -> k.toInt() to v.asJsonObject.get("micUid").asLong }

/** The next notify with that uri that matches (earlier ones of that uri are dropped); null when none comes. */
fun Member.notify(uri: String, match: (JsonObject) -> Boolean = { true }): JsonObject? {
    while (true) {
        val n = socket.notify(uri) ?: return null
        if (match(n)) return n
    }
}
