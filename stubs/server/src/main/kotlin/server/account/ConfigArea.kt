/*
 * The API server stand-in's core services beside the account: global and skin config, the socket PING, push device
 * tokens, stat events, feedback, OSS upload tokens and the debug publish of a notify to one user.
 */
package server.account

import com.google.gson.JsonObject
import java.time.Instant
import java.util.UUID
import server.core.ApiError
import server.core.Area
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.profile.AnchorHandlers

object ConfigArea : Area {
    /** The next ping period that PING answers, in ms. */
    private const val PING_INTERVAL_MS = 20_000L

    override fun register(routes: Routes, server: Server) {
        val seed = server.state.seedOf("account")
        val deviceTokens = HashMap<Long, String>()
        val statEvents = mutableListOf<JsonObject>()
        val feedback = mutableListOf<JsonObject>()
        val foreground = HashMap<Long, Boolean>()

        // Each asked config type id -> its strings in the seed ("globalConfig"), an empty list for a type with none.
        routes.post("config/getGlobalConfig") {
            val configs = JsonObject()
            params.getAsJsonArray("configs")?.forEach { id ->
                configs.add(id.asString, seed.getAsJsonObject("globalConfig")?.get(id.asString) ?: com.google.gson.JsonArray())
            }
            mapOf("configs" to configs, "seqid" to (long("seqid") ?: 0L))
        }

        // The app skin in force (none unless the seed has one).
        routes.get("config/getAppSkinConfig") { seed.get("skin")?.takeUnless { it.isJsonNull } }

        // Keeps the caller's state current: foreground or not; answers the next period and the room it is in.
        routes.socket("PING") {
            obj("params")?.get("0")?.asString?.let { foreground[me.uid] = it == "1" }
            mapOf("interval" to PING_INTERVAL_MS, "room_id" to (state.presence.roomOf(me.uid) ?: 0L))
        }

        routes.post("push/report_device_token") {
            deviceTokens[me.uid] = need("device_token")
            null
        }

        routes.post("stat/websocket_event") {
            statEvents.add(params)
            null
        }

        // One feedback form of the caller; it needs a description.
        routes.post("user/feedback/submit") {
            if (str("desc").isNullOrBlank()) throw ApiError(Codes.INVALID_PARAM, "empty feedback")
            feedback.add(params.deepCopy().apply { addProperty("uid", me.uid) })
            server.log("feedback from ${me.uid}: ${str("desc")}")
            null
        }

        // A temporary upload key for the bucket, good for an hour.
        val ossToken: server.core.Handler = {
            need("bucket")
            val expires = System.currentTimeMillis() + 3600_000L
            val token = UUID.randomUUID().toString()
            server.objectTokens.add(token)
            mapOf(
                "accessKeyId" to "key-" + UUID.randomUUID(),
                "accessKeySecret" to UUID.randomUUID().toString(),
                "securityToken" to token,
                "expiration" to Instant.ofEpochMilli(expires).toString(),
                "expiredTs" to expires / 1000,
            )
        }
        routes.get("oss/federation_token", ossToken)
        routes.get("oss/federation_token_cos", ossToken)

        // Pushes the posted notify (`uri` and its `data`, or the rest of the body as data) to the user `channel` names; an anchor message is kept as theirs, to be replied to.
        routes.post("publish/single/user") {
            val to = needLong("channel")
            if (state.users[to] == null) throw ApiError(Codes.INVALID_UID, "no such user")
            val uri = str("uri") ?: throw ApiError(Codes.INVALID_PARAM, "missing uri")
            val data = obj("data") ?: params.deepCopy().apply { remove("uri") }
            if (uri == "ANCHOR_MESSAGE_NOTIFY") AnchorHandlers.keep(server, to, data)
            server.push(to, uri, data)
            null
        }
    }
}
