/*
 * The API server stand-in's message area: share and invite records (ShareHttpService): an activity shared to friends
 * as a private message (body type 99999, the activity's content), the user type a device reports (1 ad, 2 emulator or
 * virtual), the invitation code a new user reports (the inviter's uid), and whether the invite rebate entry shows
 * (not for a device reported as ad or emulator user).
 */
package server.message

import server.core.ApiError
import server.core.Codes
import server.core.Routes
import server.core.Server

/** The body type of a shared activity message (MessageBody.type, read by the session screen). */
private const val SHARE_ACTIVITY = 99999
private const val INVITE_YOURSELF = 533
private const val INVITE_REPEAT = 536

class Share(private val server: Server, private val messages: PrivateMessages) {
    /** Per user, the user type the device reported. */
    val userType = HashMap<Long, Int>()
    /** Invitee -> inviter. */
    val invitedBy = HashMap<Long, Long>()

    fun register(routes: Routes) {
        // Sends the activity to each target as a private message; unknown targets land in failedList.
        routes.post("im/sendActivityImMessage") {
            val targets = params.getAsJsonArray("targetUids")?.map { it.asString } ?: throw ApiError(Codes.INVALID_PARAM, "missing targetUids")
            if (int("shareType") == null) throw ApiError(Codes.INVALID_PARAM, "missing shareType")
            val body = server.gson.toJson(mapOf("type" to SHARE_ACTIVITY, "content" to need("extraData")))
            val ok = ArrayList<Map<String, Any>>()
            val failed = ArrayList<Map<String, Any>>()
            targets.forEach { t ->
                val uid = t.toLongOrNull() ?: 0L
                try {
                    messages.send(me.uid, uid, body)
                    ok.add(mapOf("name" to state.users[uid]!!.nickname, "reason" to "", "uuid" to uid))
                } catch (e: ApiError) {
                    failed.add(mapOf("name" to (state.users[uid]?.nickname ?: t), "reason" to (e.message ?: ""), "uuid" to uid))
                }
            }
            mapOf("failedList" to failed, "successList" to ok)
        }
        routes.post("user/share/reportUserType") {
            userType[me.uid] = int("type") ?: throw ApiError(Codes.INVALID_PARAM, "missing type")
            null
        }
        // Records who invited the caller: once, and not oneself.
        routes.post("user/share/reportInvitationCode") {
            val inviter = need("invitationCode").trim().toLongOrNull()?.takeIf { state.users.containsKey(it) }
                ?: throw ApiError(Codes.INVALID_PARAM, "unknown invitation code")
            if (inviter == me.uid) throw ApiError(INVITE_YOURSELF, "own invitation code")
            if (invitedBy.containsKey(me.uid)) throw ApiError(INVITE_REPEAT, "already invited")
            invitedBy[me.uid] = inviter
            null
        }
        routes.get("user/share/showInviteRebate") { mapOf("show" to (userType[me.uid] == null)) }
    }
}
