/*
 * The API server stand-in's profile area: the super admin's penalties of a user (user/adminPenalizeUser from the
 * user penalty page): only a super admin of the seed may penalise; the penalised user gets its notify.
 */
package server.profile

import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.room.RoomArea

object AdminHandlers {
    // The app's PunishmentOperationType codes that act on a user.
    private const val REPLACE_USER_IMG = "3"
    private const val REPLACE_USERNAME = "4"
    private const val REPLACE_USER_PROFILE = "5"
    private const val BLOCK_USER_24_HOUR = "6"
    /** The room penalties (1 room picture, 2 room name, 7 block room): 1 and 2 replace the user's room's; 7 is kept in the record only. */
    private const val REPLACE_ROOM_IMG = "1"
    private const val REPLACE_ROOM_NAME = "2"
    private val ROOM_OPS = setOf(REPLACE_ROOM_IMG, REPLACE_ROOM_NAME, "7")
    /** The app's ServerCode.PUNISH_ANCHOR / PUNISH_HIGH_LEVEL_USER, and the level from which the latter applies. */
    private const val PUNISH_ANCHOR = 711
    private const val PUNISH_HIGH_LEVEL_USER = 712
    private const val HIGH_LEVEL = 3
    private const val DAY_MS = 24L * 3600 * 1000

    fun register(routes: Routes, server: Server) {
        routes.post("user/adminPenalizeUser") { penalize(this) }
    }

    /** Applies a super admin's penalty to the reported user (other areas' handlers of this path may call it). */
    fun penalize(c: Call): Any {
        val p = Profiles.of(c.state)
        if (p.of(c.me.uid).role != Profiles.ROLE_SUPER_ADMIN) throw ApiError(Codes.NO_PERMISSION, "not a super admin")
        val target = c.userOf(c.needLong("reportedUid"))
        val ops = c.strings("operations")
        if (ops.isEmpty() || ops.any { it !in ROOM_OPS && it !in setOf(REPLACE_USER_IMG, REPLACE_USERNAME, REPLACE_USER_PROFILE, BLOCK_USER_24_HOUR) }) {
            throw ApiError(Codes.INVALID_PARAM, "bad operations")
        }
        // a signed anchor or a user of level 3 and up is not penalised here (the app tells the admin so)
        if (AnchorHandlers.of(c.state, target.uid).agencyId != null) throw ApiError(PUNISH_ANCHOR, "an anchor")
        if (p.level(target.uid) >= HIGH_LEVEL) throw ApiError(PUNISH_HIGH_LEVEL_USER, "level ${p.level(target.uid)}")
        val room = RoomArea.rooms(c.state).ownedBy(target.uid)
        if (room != null && REPLACE_ROOM_IMG in ops) room.cover = c.server.file("room_default.png")
        if (room != null && REPLACE_ROOM_NAME in ops) room.name = "Room ${room.id}"
        val replaced = ArrayList<String>()
        if (REPLACE_USER_IMG in ops) { target.avatar = c.server.file("avatar_default.png"); replaced += "avatar" }
        if (REPLACE_USERNAME in ops) { target.nickname = "User ${target.uid}"; replaced += "name" }
        if (REPLACE_USER_PROFILE in ops) { p.of(target.uid).profile = ""; replaced += "profile" }
        if (replaced.isNotEmpty()) {
            c.server.push(target.uid, "BG_REPLACE_USERINFO_NOTIFY", mapOf("uid" to target.uid, "content" to "Your ${replaced.joinToString()} was replaced"))
        }
        if (BLOCK_USER_24_HOUR in ops) {
            p.of(target.uid).blockedUntil = System.currentTimeMillis() + DAY_MS
            c.server.push(target.uid, "BG_BLOCK_ACCOUNT_NOTIFY", mapOf("uid" to target.uid, "content" to "Your account is blocked for 24 hours"))
        }
        p.penalties += Report(c.me.uid, target.uid, c.int("reason") ?: -1, c.str("note").orEmpty(), c.params)
        c.server.log("penalty of ${target.uid} by ${c.me.uid}: operations $ops, reason ${c.int("reason")}, images ${c.str("imgList")}, videos ${c.str("videoList")}")
        // not null: the message area's handler of this path, which hands a penalty without a moment here, takes null for none
        return true
    }
}
