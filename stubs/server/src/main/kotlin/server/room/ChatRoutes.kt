/*
 * The API server stand-in's room area: the public chat. TEXT_REQUEST reaches every member as TEXT_BROADCAST unless
 * the room's chat is closed to the sender or the sender is muted; room/text_op opens, closes and mutes (the app's
 * ChatOperate) and tells the room by TEXT_MANAGE_NOTIFY; room/clearRoomchat sends URI_CLEAR_TEXT_REQUEST.
 */
package server.room

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.room.MicRoutes.manage
import server.room.RoomArea.inRoom
import server.room.RoomArea.room

internal object ChatRoutes {
    // The app's ChatOperate values.
    private const val ROOM_OPEN = 0
    private const val ROOM_CLOSE = 1
    private const val USER_MUTE = 2
    private const val USER_UN_MUTE = 3
    private const val GET_STATUS = 4
    private const val OPEN_FOR_MIC_USER_AND_ADMIN = 5

    /** AdminPermissionSetting.ROOM_TEXT_SETTING and CLEAR_ROOM_TEXT. */
    private const val PRIV_TEXT = 6
    private const val PRIV_CLEAR_TEXT = 8

    fun register(routes: Routes) {
        routes.socket("TEXT_REQUEST") {
            val room = room()
            inRoom(room)
            val uid = me.uid
            if (!canSpeak(room, uid)) {
                // The app tells "seats and admins only" (its ChatOpenForMicAndAdminError) from a closed chat or a mute.
                if (uid !in room.textMuted && room.textSwitch == OPEN_FOR_MIC_USER_AND_ADMIN)
                    throw ApiError(RoomCodes.ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER, "seats and admins only")
                throw ApiError(RoomCodes.ROOM_CHAT_MUTE, "chat closed")
            }
            server.pushRoom(room.id, "TEXT_BROADCAST", mapOf(
                "sendUid" to uid,
                "roomId" to room.id,
                "content" to need("content"),
                "textUserInfo" to RoomWire.roomUserInfo(server, uid),
                "type" to need("type"),
                "ts" to (long("ts") ?: System.currentTimeMillis()),
            ))
            null
        }
        routes.post("room/text_op") { textOp() }
        routes.post("room/clearRoomchat") {
            val room = room()
            manage(room, PRIV_CLEAR_TEXT)
            server.pushRoom(room.id, "URI_CLEAR_TEXT_REQUEST", mapOf(
                "roomId" to room.id, "seqid" to (long("seqid") ?: 0L), "ts" to (long("ts") ?: System.currentTimeMillis()),
            ))
            true
        }
        routes.post("config/checkPicture") {
            // No picture review service here (not rebuilt): an uploaded picture's url passes, anything else is refused.
            val url = need("picUrl")
            if (!url.startsWith("http://") && !url.startsWith("https://")) throw ApiError(Codes.INVALID_PARAM, "not a picture url")
            null
        }
    }

    /** Whether uid may write in the room's public chat now. */
    private fun canSpeak(room: Room, uid: Long): Boolean {
        if (uid in room.textMuted) return false
        return when (room.textSwitch) {
            ROOM_CLOSE -> room.isOwnerOrAdmin(uid)
            OPEN_FOR_MIC_USER_AND_ADMIN -> room.isOwnerOrAdmin(uid) || room.seatOf(uid) != null
            else -> true
        }
    }

    /** room/text_op: one chat operation; gives the room's chat status for the user it concerns. */
    private fun Call.textOp(): Any {
        val room = room()
        val op = int("manageOp") ?: throw ApiError(Codes.INVALID_PARAM, "missing manageOp")
        val target = long("uid")?.takeIf { it != 0L }
        when (op) {
            GET_STATUS -> Unit
            ROOM_OPEN, ROOM_CLOSE, OPEN_FOR_MIC_USER_AND_ADMIN -> {
                manage(room, PRIV_TEXT)
                room.textSwitch = op
                server.pushRoom(room.id, "TEXT_MANAGE_NOTIFY", mapOf("roomId" to room.id, "manageOp" to op, "uid" to 0L))
            }
            USER_MUTE, USER_UN_MUTE -> {
                manage(room, PRIV_TEXT)
                val uid = target ?: throw ApiError(Codes.INVALID_PARAM, "missing uid")
                if (op == USER_MUTE) {
                    if (uid == room.owner || (room.isAdmin(uid) && me.uid != room.owner)) throw ApiError(Codes.NO_PERMISSION, "not allowed")
                    room.textMuted.add(uid)
                } else {
                    room.textMuted.remove(uid)
                }
                server.pushRoom(room.id, "TEXT_MANAGE_NOTIFY", mapOf("roomId" to room.id, "manageOp" to op, "uid" to uid))
            }
            else -> throw ApiError(Codes.INVALID_PARAM, "unknown manageOp")
        }
        val who = target ?: me.uid
        return mapOf(
            "roomId" to room.id,
            "textSwitchStatus" to (room.textSwitch != ROOM_CLOSE),
            "textMuteStatus" to (who in room.textMuted),
            "textSwitchValue" to room.textSwitch,
            "officialRoom" to false,
        )
    }
}
