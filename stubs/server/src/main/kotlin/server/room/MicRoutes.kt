/*
 * The API server stand-in's room area: mic seats (MIC_GET_REQUEST, MIC_REQUEST: on, off, lock, mute, invite), the
 * mic queue (apply, abandon, agree, reject, list), the room's mic mode and layout, and the VIP mic setting.
 * Every change of the seats goes to the room as MIC_PUSH with a new mic version.
 */
package server.room

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.family.FamilyArea
import server.room.RoomArea.inRoom
import server.room.RoomArea.room
import server.room.RoomArea.rooms

internal object MicRoutes {
    // The app's MicOperate values.
    private const val MIC_OFF = 1L
    private const val MIC_ON = 2L
    private const val MIC_LOCK = 3L
    private const val MIC_UN_LOCK = 4L
    private const val MIC_MUTE = 5L
    private const val MIC_UN_MUTE = 6L
    private const val MIC_INVITE_OLD = 7L
    private const val MIC_LISTEN = 8L
    private const val MIC_INVITE = 9L
    private const val MIC_ACCEPT_INVITE = 10L
    private const val MIC_REJECT_INVITE = 11L

    // The app's AdminPermissionSetting values that seat operations need.
    const val PRIV_FORBIDDEN_MIC = 1
    const val PRIV_INVITE_MIC = 2
    const val PRIV_KICK_MIC_OFF = 3
    const val PRIV_MIC_MODE = 7

    // UpMicRequestType.
    const val QUEUE_APPLY = 1
    const val QUEUE_CANCELLED = 2

    /** Layout values of RoomMicMode (the others are modes). */
    private val LAYOUTS = setOf(8, 9, 12, 15, 20, 100)

    fun register(routes: Routes) {
        routes.socket("MIC_GET_REQUEST") {
            val room = room()
            mapOf("micInfo" to RoomWire.micSeatsInfo(server, room), "micUserInfo" to RoomWire.micUserInfo(server, room))
        }
        routes.socket("MIC_REQUEST") { micRequest(); null }
        routes.get("mic/request_queue/all") {
            val room = room()
            room.queue.map { mapOf("uid" to it, "userInfo" to RoomWire.userInfo(server, it)) }
        }
        routes.post("mic/request_queue/add") {
            val room = room()
            inRoom(room)
            if (room.seatOf(me.uid) != null) throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "already on a seat")
            if (room.queue.add(me.uid)) pushQueue(server, room, me.uid, QUEUE_APPLY)
            null
        }
        routes.post("mic/request_queue/abandon") {
            val room = room()
            if (room.queue.remove(me.uid)) pushQueue(server, room, me.uid, QUEUE_CANCELLED)
            null
        }
        routes.post("mic/request_queue/agree") {
            val room = room()
            manage(room, PRIV_INVITE_MIC)
            val uid = needLong("micUid")
            if (uid !in room.queue) throw ApiError(Codes.NO_EXIST, "no such application")
            if (server.state.presence.roomOf(uid) != room.id) throw ApiError(Codes.NOT_IN_ROOM, "applicant left the room")
            sit(room, uid, int("jaldeVik") ?: 0)
            room.queue.remove(uid)
            pushMic(server, room)
            FamilyArea.of(server).couples.onMicTogether(room.id, uid, room.onMicUids())
            pushQueue(server, room, uid, QUEUE_CANCELLED)
            null
        }
        routes.post("mic/request_queue/reject") {
            val room = room()
            manage(room, PRIV_INVITE_MIC)
            val uid = needLong("micUid")
            if (!room.queue.remove(uid)) throw ApiError(Codes.NO_EXIST, "no such application")
            pushQueue(server, room, uid, QUEUE_CANCELLED)
            null
        }
        routes.post("mic/setRoomMicMode") {
            val room = room()
            manage(room, PRIV_MIC_MODE)
            val mode = int("micMode") ?: throw ApiError(Codes.INVALID_PARAM, "missing micMode")
            if (mode in LAYOUTS) {
                room.layout = mode
                // Users on seats the new layout drops are taken off them.
                room.resizeSeats().forEach { (uid, index) ->
                    server.push(uid, "MICUSER_KICK_NOTIFY", mapOf("roomId" to room.id, "kickedUid" to uid, "kickedJaldeVik" to index, "kickReason" to 1))
                }
            } else {
                if (mode !in 0..6) throw ApiError(Codes.INVALID_PARAM, "unknown micMode")
                room.micMode = mode
                room.modeInfo = params.deepCopy().apply { remove("seqid") }
            }
            pushMic(server, room)
            null
        }
        routes.get("config/getVipMicConfigInfo") {
            val (status, type) = rooms(state).vipMic[me.uid] ?: (0 to 1)
            mapOf("status" to status, "type" to type, "uid" to me.uid)
        }
        routes.post("config/updateVipMicConfigInfo") {
            val status = int("status") ?: throw ApiError(Codes.INVALID_PARAM, "missing status")
            val type = int("type") ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            rooms(state).vipMic[me.uid] = status to type
            null
        }
    }

    /** MIC_REQUEST: one seat operation (the app's MicOperate) on seat jaldeVik for micUid. */
    private fun Call.micRequest() {
        val room = room()
        inRoom(room)
        val uid = me.uid
        val op = long("operation") ?: throw ApiError(Codes.INVALID_PARAM, "missing operation")
        val index = int("jaldeVik") ?: 0
        val target = long("micUid")?.takeIf { it != 0L } ?: uid
        when (op) {
            MIC_ON -> {
                if (target != uid) throw ApiError(Codes.NO_PERMISSION, "only oneself takes a seat")
                // In invite mode an audience member applies instead; a seated one may move.
                if (room.onMicMode() == Room.ON_MIC_INVITE && !room.isOwnerOrAdmin(uid) && room.seatOf(uid) == null)
                    throw ApiError(RoomCodes.ROOM_MIC_ONLY_PERMIT_INVITE, "the room takes applications")
                sit(room, uid, index)
            }
            MIC_ACCEPT_INVITE -> {
                val invited = room.invites.remove(uid) ?: throw ApiError(Codes.NO_EXIST, "no invitation")
                sit(room, uid, if (index > 0) index else invited)
                if (room.queue.remove(uid)) pushQueue(server, room, uid, QUEUE_CANCELLED)
            }
            MIC_REJECT_INVITE -> {
                room.invites.remove(uid) ?: throw ApiError(Codes.NO_EXIST, "no invitation")
                return
            }
            // MIC_LISTEN: the member card's seat panel sends a seated user back to listening.
            MIC_OFF, MIC_LISTEN -> {
                if (target != uid) manage(room, PRIV_KICK_MIC_OFF)
                if (target == room.owner && uid != room.owner) throw ApiError(Codes.NO_PERMISSION, "the owner's seat")
                val seat = room.leaveSeat(target) ?: throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "not on a seat")
                if (target != uid) {
                    server.push(target, "MICUSER_KICK_NOTIFY", mapOf("roomId" to room.id, "kickedUid" to target, "kickedJaldeVik" to seat, "kickReason" to 0))
                }
            }
            MIC_LOCK, MIC_UN_LOCK -> {
                manage(room, PRIV_FORBIDDEN_MIC)
                val seat = room.seats[index] ?: throw ApiError(Codes.INVALID_PARAM, "no such seat")
                seat.status = if (op == MIC_LOCK) Room.LOCK else Room.NORMAL
            }
            MIC_MUTE, MIC_UN_MUTE -> {
                // The owner and admins mute any seat, a seated user its own.
                val seat = room.seats[index] ?: throw ApiError(Codes.INVALID_PARAM, "no such seat")
                if (seat.uid != uid) manage(room, PRIV_FORBIDDEN_MIC)
                if (seat.status == Room.LOCK) throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "seat locked")
                seat.status = if (op == MIC_MUTE) Room.MUTE else Room.NORMAL
            }
            MIC_INVITE, MIC_INVITE_OLD -> {
                manage(room, PRIV_INVITE_MIC)
                if (target == uid) throw ApiError(RoomCodes.INVITE_YOURSELF, "invites oneself")
                if (state.presence.roomOf(target) != room.id) throw ApiError(Codes.NOT_IN_ROOM, "not in room")
                if (room.seatOf(target) != null) throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "already on a seat")
                val seat = if (index > 0) index else freeSeat(room)
                room.invites[target] = seat
                // To the invited only: upMicRightNow asks whoever gets it to take the seat (the inviter has its reply).
                server.push(target, "USER_MIC_INVITED_NOTIFY", mapOf(
                    "roomId" to room.id, "invitedUid" to target, "invitedUids" to listOf(target), "jaldeVik" to seat,
                    "notifyType" to 1, "inviter" to uid, "upMicRightNow" to true, "roomMicMode" to room.micMode,
                    "micModeInfo" to RoomWire.micModeInfo(server, room),
                ))
                return
            }
            else -> throw ApiError(Codes.INVALID_PARAM, "unknown operation")
        }
        pushMic(server, room)
        if (op == MIC_ON || op == MIC_ACCEPT_INVITE) FamilyArea.of(server).couples.onMicTogether(room.id, uid, room.onMicUids())
    }

    /** A game's player takes seat [index] (0: the first free one), or leaves its seat for null; the room is told. */
    fun gameSeat(server: Server, room: Room, uid: Long, index: Int?): Int? {
        if (index == null) room.leaveSeat(uid) else sit(room, uid, index)
        pushMic(server, room)
        return room.seatOf(uid)
    }

    /** Puts uid on seat index (0: the first free one; 127: the owner's), moving it from the seat it held. */
    private fun sit(room: Room, uid: Long, index: Int) {
        if (index == Room.OWNER_SEAT) {
            if (uid != room.owner) throw ApiError(Codes.NO_PERMISSION, "the owner's seat")
            room.leaveSeat(uid)
            room.ownerOnMic = true
            return
        }
        val at = if (index == 0) freeSeat(room) else index
        val seat = room.seats[at] ?: throw ApiError(Codes.INVALID_PARAM, "no such seat")
        if (seat.uid == uid) return
        if (seat.uid != 0L) throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "seat taken")
        if (seat.status == Room.LOCK) throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "seat locked")
        room.leaveSeat(uid)
        seat.uid = uid
        seat.onTs = System.currentTimeMillis()
    }

    private fun freeSeat(room: Room): Int =
        room.seats.entries.firstOrNull { it.value.uid == 0L && it.value.status != Room.LOCK }?.key
            ?: throw ApiError(RoomCodes.ROOM_MIC_UNABLE, "no free seat")

    /** Refuses a caller who is neither the owner nor an admin allowed that privilege. */
    fun Call.manage(room: Room, privilege: Int) {
        if (!room.may(me.uid, privilege)) throw ApiError(Codes.NO_PERMISSION, "not allowed")
    }

    /** MIC_PUSH: the room's seats, with a new version. */
    fun pushMic(server: Server, room: Room) {
        val rooms = RoomArea.rooms(server.state)
        room.micVersion = maxOf(room.micVersion, rooms.lastMicVersion) + 1
        rooms.lastMicVersion = room.micVersion
        server.pushRoom(room.id, "MIC_PUSH", mapOf(
            "roomId" to room.id, "micInfo" to RoomWire.micSeatsInfo(server, room), "micUserInfo" to RoomWire.micUserInfo(server, room),
        ))
    }

    /** URI_USER_UP_MIC_REQUEST_NOTIFY: an application came or went; to the applicant and the room's managers there. */
    fun pushQueue(server: Server, room: Room, uid: Long, type: Int) {
        val present = server.state.presence.members(room.id)
        val to = (listOf(uid) + (listOf(room.owner) + room.admins).filter { it in present }).distinct()
        server.push(to, "URI_USER_UP_MIC_REQUEST_NOTIFY", mapOf(
            "roomId" to room.id, "requestUid" to uid, "requestType" to type, "userInfo" to RoomWire.userInfo(server, uid),
        ))
    }
}
