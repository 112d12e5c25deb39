/*
 * The API server stand-in's message area: the 1-to-1 call room (CallApi). A call room holds its two parties (the
 * first joiner and the peer it names); joining gives the media token and rtc type for the voice channel (the voice
 * itself is the device's media engine, not rebuilt); leaving takes the caller out, and the room ends once empty.
 */
package server.message

import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

/** RtcType of the voice channel: Agora, the engine the app falls back to. */
private const val RTC_AGORA = 1

/** A call room: its two parties and who of them is in it now. */
class CallRoom(val roomId: Long, val parties: Set<Long>) {
    val inCall = HashSet<Long>()
}

class Calls(private val server: Server) {
    val rooms = HashMap<Long, CallRoom>()

    fun register(routes: Routes) {
        routes.post("call/join_call") {
            val roomId = needLong("roomId")
            val room = rooms[roomId] ?: run {
                val peer = needLong("peerUid")
                if (peer == me.uid || state.users[peer] == null) throw ApiError(Codes.INVALID_UID, "no such peer")
                CallRoom(roomId, setOf(me.uid, peer)).also { rooms[roomId] = it }
            }
            if (me.uid !in room.parties) throw ApiError(Codes.NO_PERMISSION, "not a party of this call")
            room.inCall.add(me.uid)
            mapOf("token" to "call-$roomId-${me.uid}-${state.nextId()}", "rtcType" to RTC_AGORA)
        }
        routes.post("call/leave_call") {
            val roomId = needLong("roomId")
            val room = rooms[roomId]
            if (room == null || !room.inCall.remove(me.uid)) throw ApiError(Codes.NOT_IN_ROOM, "not in this call")
            if (room.inCall.isEmpty()) rooms.remove(roomId)
            null
        }
    }
}
