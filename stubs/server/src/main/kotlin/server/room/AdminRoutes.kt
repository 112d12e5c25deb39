/*
 * The API server stand-in's room area: admins (add, remove, their privileges), kicks, the room's own info
 * (room/update -> ROOM_INFO_NOTIFY), its settings (config/setUserRoomConfig -> URI_ROOM_CONFIG_CHANGE_NOTIFY,
 * config/getGlobalRoomConfig) and the owner's room-support partners.
 */
package server.room

import com.google.gson.JsonObject
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.room.MicRoutes.manage
import server.room.RoomArea.room
import server.room.RoomArea.rooms

internal object AdminRoutes {
    // The app's AdminPermissionSetting values (1..17) that these calls need.
    private const val PRIV_KICK_ROOM_OUT = 4
    private const val PRIV_ROOM_SETTING = 9
    private const val PRIV_UP_MIC_MODE = 10
    private const val PRIV_PK_1V1 = 11
    private const val PRIV_LUCKY_NUMBER = 15
    private val PRIVILEGES = 1..17

    /** Which privilege a room setting (GlobalConfigType value) needs. */
    private fun privilegeOf(configType: Int) = when (configType) {
        Room.CONFIG_ON_MIC_MODE -> PRIV_UP_MIC_MODE
        37 -> PRIV_PK_1V1
        43 -> PRIV_LUCKY_NUMBER
        else -> PRIV_ROOM_SETTING
    }

    fun register(routes: Routes) {
        routes.post("room/addRoomAdmin") {
            val room = myRoom()
            val uid = adminId()
            if (uid == room.owner) throw ApiError(Codes.INVALID_PARAM, "the owner")
            if (room.admins.add(uid)) pushInfo(server, room, mapOf("adminList" to room.admins.toList()))
            null
        }
        routes.post("room/delRoomAdmin") {
            val room = myRoom()
            val uid = adminId()
            if (!room.admins.remove(uid)) throw ApiError(Codes.NO_EXIST, "not an admin")
            room.adminPrivileges.remove(uid)
            pushInfo(server, room, mapOf("adminList" to room.admins.toList()))
            null
        }
        routes.post("room/kick") {
            val room = room()
            manage(room, PRIV_KICK_ROOM_OUT)
            val uid = needLong("uid")
            if (uid == me.uid) throw ApiError(Codes.INVALID_PARAM, "kicks oneself")
            if (uid == room.owner || (room.isAdmin(uid) && me.uid != room.owner)) throw ApiError(Codes.NO_PERMISSION, "not allowed")
            room.kicked.add(uid)
            if (state.presence.roomOf(uid) == room.id) {
                // KICK_OUT_ROOM_NOTIFY (the app's KickOutRoomNotify): the kicked user's room shows its kick dialog.
                server.pushRoom(room.id, "KICK_OUT_ROOM_NOTIFY", mapOf("roomId" to room.id, "kickUid" to uid, "kickReason" to 0))
                RoomArea.leave(server, room, uid)
            }
            mapOf("kickUserVipLevel" to 0)
        }
        routes.post("room/update") {
            val room = room()
            manage(room, PRIV_ROOM_SETTING)
            val changed = LinkedHashMap<String, Any?>()
            str("name")?.let { if (it.isBlank()) throw ApiError(Codes.INVALID_PARAM, "empty name"); room.name = it; changed["name"] = it }
            str("notice")?.let { room.notice = it; changed["notice"] = it }
            str("password")?.let { room.password = it; changed["password"] = it }
            str("picurl")?.let { room.cover = it; changed["picurl"] = it }
            if (changed.isNotEmpty()) pushInfo(server, room, changed)
            null
        }
        routes.post("config/setUserRoomConfig") {
            val room = room()
            val info = obj("configInfo") ?: throw ApiError(Codes.INVALID_PARAM, "missing configInfo")
            val type = info.get("configType")?.asInt ?: throw ApiError(Codes.INVALID_PARAM, "missing configType")
            val value = info.get("configValue")?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
                ?: throw ApiError(Codes.INVALID_PARAM, "missing configValue")
            manage(room, privilegeOf(type))
            room.configs[type] = value
            server.pushRoom(room.id, "URI_ROOM_CONFIG_CHANGE_NOTIFY", mapOf("configType" to type, "configValue" to value))
            // An open room takes no applications: the waiting ones are dropped.
            if (type == Room.CONFIG_ON_MIC_MODE && room.onMicMode() == Room.ON_MIC_OPEN) {
                room.queue.toList().forEach { room.queue.remove(it); MicRoutes.pushQueue(server, room, it, MicRoutes.QUEUE_CANCELLED) }
            }
            null
        }
        routes.post("config/getGlobalRoomConfig") {
            // The room's settings among the asked types (a type the room never set is absent: the app's default).
            val room = long("roomId")?.let { rooms(state)[it] }
            val types = params.getAsJsonArray("configs")?.map { it.asInt } ?: emptyList()
            mapOf("configs" to types.mapNotNull { t -> room?.configs?.get(t)?.let { t to listOf(it) } }.toMap())
        }
        routes.post("config/getRoomAdminPrivilegeConfig") {
            val room = room()
            val adminId = needLong("adminId")
            if (me.uid != room.owner && me.uid != adminId) throw ApiError(Codes.NO_PERMISSION, "not allowed")
            // The owner asks its own on entering its room (RoomActivity): it holds every privilege.
            if (adminId != room.owner && !room.isAdmin(adminId)) throw ApiError(Codes.NO_EXIST, "not an admin")
            val set = room.adminPrivileges[adminId].orEmpty()
            mapOf("configMap" to PRIVILEGES.associateWith { set[it] ?: true })
        }
        routes.post("config/setRoomAdminPrivilegeConfig") {
            val room = room()
            if (me.uid != room.owner) throw ApiError(Codes.NO_PERMISSION, "only the owner")
            val adminId = needLong("adminId")
            if (!room.isAdmin(adminId)) throw ApiError(Codes.NO_EXIST, "not an admin")
            val map = obj("configMap") ?: JsonObject()
            val set = room.adminPrivileges.getOrPut(adminId) { HashMap() }
            map.entrySet().forEach { (k, v) -> k.toIntOrNull()?.takeIf { it in PRIVILEGES }?.let { set[it] = v.asBoolean } }
            server.push(listOf(adminId, room.owner), "ROOM_ADMIN_PRIVILEGE_NOTIFY", mapOf("roomId" to room.id, "seqid" to System.currentTimeMillis()))
            null
        }
        routes.post("room/support/addPartner") {
            val room = myRoom()
            val uid = needLong("uid")
            if (state.users[uid] == null) throw ApiError(Codes.INVALID_UID, "no such user")
            if (uid == me.uid) throw ApiError(RoomCodes.INVITE_YOURSELF, "oneself")
            if (!room.partners.add(uid)) throw ApiError(RoomCodes.INVITE_REPEAT, "already a partner")
            null
        }
    }

    /** The caller's own room; a caller without one is refused. */
    private fun Call.myRoom(): Room = rooms(state).ownedBy(me.uid) ?: throw ApiError(RoomCodes.USER_NO_ROOM, "no room")

    private fun Call.adminId(): Long {
        val uid = needLong("adminId")
        if (state.users[uid] == null) throw ApiError(Codes.INVALID_UID, "no such user")
        return uid
    }

    /** ROOM_INFO_NOTIFY: what changed of the room, to the room and its owner. */
    private fun pushInfo(server: Server, room: Room, changed: Map<String, Any?>) {
        val to = server.state.presence.members(room.id) + room.owner
        server.push(to, "ROOM_INFO_NOTIFY", mapOf("roomId" to room.id) + changed)
    }
}
