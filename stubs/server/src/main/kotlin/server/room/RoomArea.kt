/*
 * The API server stand-in's room area: its handlers (room list, my room, room info, create, join and leave over the
 * socket and HTTP, members, the RTC token) and the rooms of each server's state. Seats and the mic queue, the public
 * chat, admins and settings, and the contribution board are registered from the other files of this package.
 */
package server.room

import com.google.gson.JsonArray
import java.util.UUID
import server.core.ApiError
import server.core.Area
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.core.User
import server.games.RoomGames
import server.profile.Profiles

/** Envelope codes of the room calls that core's Codes lacks (the app's network.data.ServerCode). */
object RoomCodes {
    const val ROOM_ALREADY_CREATE = 505
    const val USER_NO_ROOM = 510
    const val ROOM_CHAT_MUTE = 513
    const val ROOM_MIC_UNABLE = 514
    const val INVITE_YOURSELF = 533
    const val INVITE_REPEAT = 536
    const val ROOM_PASSWORD_VERIFY_FAILED = 702
    const val ROOM_JOIN_NEED_PASSWORD = 707
    const val ROOM_MIC_ONLY_PERMIT_INVITE = 3041
    const val ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER = 3044
}

object RoomArea : Area {
    /** The rooms of a server's state (other areas read a room, its owner and seats here). */
    fun rooms(state: State): Rooms = state.area(RoomArea) { Rooms(state) }

    /** The owners a user follows, for the followed-rooms list: the profile area keeps follows (user/follow). */
    var follows: (State, Long) -> Collection<Long> = { state, uid -> Profiles.of(state).of(uid).following.keys }

    /**
     * The couple status of two users for the member card's couple invite (the app's CPStatus: -1 none, 0 invited,
     * 1 a couple): the area that keeps couples sets it; until then no two users are a couple.
     */
    var coupleStatus: (State, Long, Long) -> Int = { _, _, _ -> -1 }

    private var onlineSeq = 0L

    override fun register(routes: Routes, server: Server) {
        seed(server.state)
        // A game on a room's seats changed: the room gets its seats again.
        RoomGames.changed = { srv, roomId -> rooms(srv.state)[roomId]?.let { MicRoutes.pushMic(srv, it) } }
        RoomGames.seat = { srv, roomId, uid, index -> rooms(srv.state)[roomId]?.let { MicRoutes.gameSeat(srv, it, uid, index) } }
        routes.get("list/get") { roomList() }
        routes.get("room/myroom") {
            val room = rooms(state).ownedBy(me.uid) ?: throw ApiError(RoomCodes.USER_NO_ROOM, "no room")
            mapOf("roomInfo" to RoomWire.roomInfo(server, room))
        }
        routes.post("room/info") {
            val ids = (params.get("roomIds") as? JsonArray)?.map { it.asLong } ?: throw ApiError(Codes.INVALID_PARAM, "missing roomIds")
            mapOf("roomInfos" to ids.mapNotNull { rooms(state)[it] }.map { RoomWire.roomInfo(server, it) })
        }
        routes.post("room/create") { createRoom() }
        routes.socket("JOINROOM") { joinRoom() }
        routes.post("room/join") { joinRoom() }
        routes.socket("LEAVEROOM") {
            val room = room()
            if (state.presence.roomOf(me.uid) != room.id) throw ApiError(Codes.NOT_IN_ROOM, "not in room")
            leave(server, room, me.uid)
            null
        }
        routes.get("room/room_members") {
            val room = room()
            mapOf("roomId" to room.id, "members" to state.presence.members(room.id).toList())
        }
        routes.get("rankboard/room_members") {
            // The members, the biggest givers of the day first.
            val room = room()
            val day = room.board(java.time.LocalDate.now(java.time.ZoneOffset.UTC), false)
            mapOf("roomId" to room.id, "members" to state.presence.members(room.id).sortedByDescending { day[it] ?: 0L })
        }
        routes.get("room/rtc_token") {
            val room = room()
            inRoom(room)
            mapOf("token" to UUID.randomUUID().toString().replace("-", ""))
        }
        routes.get("user/getTwoUserIntimacyInfo") {
            val other = needLong("uid")
            if (state.users[other] == null) throw ApiError(Codes.INVALID_UID, "no such user")
            val status = coupleStatus(state, me.uid, other)
            mapOf("status" to status, "canInvite" to (other != me.uid && status == -1))
        }
        MicRoutes.register(routes)
        ChatRoutes.register(routes)
        AdminRoutes.register(routes)
        BoardRoutes.register(routes)
    }

    /** The seed's rooms ("room": {"rooms": [{"owner", "name"}]}); an owner the account seed lacks is made as "User N". */
    private fun seed(state: State) {
        val rooms = rooms(state)
        state.seedOf("room").getAsJsonArray("rooms")?.forEachIndexed { i, el ->
            val o = el.asJsonObject
            val uid = o.get("owner").asLong
            if (state.users[uid] == null) {
                state.users[uid] = User(uid, nickname = "User ${i + 1}", registered = true)
                while (state.nextId() < uid) Unit // ids handed out later stay clear of it
            }
            rooms.byId[uid] = Room(uid, o.get("name").asString, o.get("cover")?.asString ?: "")
        }
    }

    /** list/get: the popular list (most members first), the followed owners' rooms, by country and mic mode, paged. */
    private fun Call.roomList(): Any {
        val rooms = rooms(state)
        val type = int("listType") ?: 0
        val offset = int("offset") ?: 0
        val limit = int("limit") ?: 20
        val country = str("country")?.takeIf { it.isNotEmpty() }
        val mode = int("roomMicMode")
        val followed = if (type == 1) follows(state, me.uid).toSet() else null
        val list = rooms.byId.values
            .filter { followed == null || it.owner in followed }
            .filter { country == null || state.users[it.owner]?.country == country }
            .filter { mode == null || it.micMode == mode }
            .sortedWith(compareByDescending<Room> { state.presence.members(it.id).size }.thenBy { it.id })
        val page = list.drop(offset).take(limit)
        return mapOf(
            "seqid" to (long("seqid") ?: 0L),
            "nextOffset" to offset + page.size,
            "isEnd" to (offset + page.size >= list.size),
            "pageRoomInfos" to page.map { RoomWire.roomInfo(server, it) },
            "pageRoomIds" to page.map { it.id },
            "countryCodeList" to rooms.byId.values.mapNotNull { state.users[it.owner]?.country?.takeIf { c -> c.isNotEmpty() } }.distinct(),
        )
    }

    private fun Call.createRoom(): Any {
        val rooms = rooms(state)
        if (rooms.ownedBy(me.uid) != null) throw ApiError(RoomCodes.ROOM_ALREADY_CREATE, "room already created")
        val name = str("roomName")?.trim().orEmpty()
        if (name.isEmpty()) throw ApiError(Codes.INVALID_PARAM, "missing roomName")
        rooms.byId[me.uid] = Room(me.uid, name, str("roomPicUrl").orEmpty())
        return mapOf("roomId" to me.uid)
    }

    /** JOINROOM and room/join: checks the kick and the password, leaves the room the user was in, enters this one. */
    private fun Call.joinRoom(): Any {
        val room = room()
        val uid = me.uid
        if (uid in room.kicked) throw ApiError(Codes.NO_PERMISSION, "kicked out of the room")
        val before = state.presence.roomOf(uid)
        if (room.password.isNotEmpty() && !room.isOwnerOrAdmin(uid) && before != room.id) {
            val given = str("password").orEmpty()
            if (given.isEmpty()) throw ApiError(RoomCodes.ROOM_JOIN_NEED_PASSWORD, "password needed")
            if (given != room.password) throw ApiError(RoomCodes.ROOM_PASSWORD_VERIFY_FAILED, "wrong password")
        }
        if (before != room.id) {
            before?.let { rooms(state)[it] }?.let { leave(server, it, uid) } ?: before?.let { state.presence.leave(uid) }
            state.presence.join(uid, room.id)
            val u = state.users[uid]
            val member = mapOf(
                "roomId" to room.id, "userNick" to (u?.nickname ?: ""), "userImgUrl" to (u?.avatar ?: ""),
                "roomUserInfo" to RoomWire.roomUserInfo(server, uid),
            )
            server.pushRoom(room.id, "AUDIENCE_ENTER_ROOM_NOTIFY", mapOf(
                "roomId" to room.id, "members" to mapOf(uid to member),
                "enterTime" to System.currentTimeMillis(), "serverTimeTs" to System.currentTimeMillis(),
            ))
            pushOnline(server, room)
        }
        return mapOf(
            "roomId" to room.id,
            "uid" to uid,
            "token" to UUID.randomUUID().toString().replace("-", ""),
            "onlineInfo" to emptyMap<String, Any>(),
            "passwordTryCount" to 0,
            "expire" to System.currentTimeMillis() + 24 * 3600 * 1000L,
            "rtcType" to 1,
            "invisibleJoin" to false,
            "micModeInfo" to RoomWire.micModeInfo(server, room),
            "roomMicInfo" to RoomWire.micSeatsInfo(server, room),
            "micUserInfo" to RoomWire.micUserInfo(server, room),
            // RoomType: ludo, mic grab and guess rooms have their own pages, every other mode is a chat room.
            "roomType" to when (room.micMode) { 2 -> 1; 3 -> 2; 4 -> 3; else -> 0 },
            "showJoinDialog" to false,
        )
    }

    /** A user leaves (or is put out of) a room: off its seat and the mic queue, out of presence; the room is told. */
    fun leave(server: Server, room: Room, uid: Long) {
        val state = server.state
        room.invites.remove(uid)
        if (room.leaveSeat(uid) != null) MicRoutes.pushMic(server, room)
        if (room.queue.remove(uid)) MicRoutes.pushQueue(server, room, uid, MicRoutes.QUEUE_CANCELLED)
        server.pushRoom(room.id, "AUDIENCE_EXIT_ROOM_NOTIFY", mapOf("roomId" to room.id, "members" to mapOf(uid to System.currentTimeMillis())))
        state.presence.leave(uid)
        pushOnline(server, room)
    }

    /** ROOM_ONLINE_NOTIFY: the room's online members, to the room. */
    private fun pushOnline(server: Server, room: Room) {
        val state = server.state
        server.pushRoom(room.id, "ROOM_ONLINE_NOTIFY", mapOf(
            "seqId" to ++onlineSeq,
            "roomId" to room.id,
            "roomOnlineInfo" to emptyMap<String, Any>(),
            "ownerInfo" to RoomWire.roomUserInfo(server, room.owner),
            "roomOnlineMembers" to state.presence.members(room.id).map { mapOf("uid" to it, "url" to (state.users[it]?.avatar ?: ""), "svipLevel" to 0) },
        ))
    }

    /** The call's room (its roomId); an unknown room is refused. */
    fun Call.room(): Room = rooms(state)[needLong("roomId")] ?: throw ApiError(Codes.INVALID_ROOM_ID, "no such room")

    /** Refuses a caller who is not in the room. */
    fun Call.inRoom(room: Room) {
        if (state.presence.roomOf(me.uid) != room.id) throw ApiError(Codes.NOT_IN_ROOM, "not in room")
    }
}
