/*
 * The API server stand-in's message area: private messages between two users and the sessions that hold them
 * (SessionApi's im/session/..., im/session_list/...), with the receiver's URI_NEW_MESSAGE_NOTIFY.
 * A session's id is the two uids joined by '_' (smaller first); msgId counts 1, 2, ... within the session and each
 * member's read offset is the last msgId that member has read, so its unread count is latest msgId - offset.
 * The official session (official_im_v2) holds the seed's official messages (message type 2), the same for every user.
 */
package server.message

import com.google.gson.annotations.SerializedName
import server.core.ApiError
import server.core.Call
import server.core.Codes
import server.core.Routes
import server.core.Server

/** One message as the app reads it (ChatMessage). */
class ImMessage(
    @SerializedName("msgId") val msgId: Long,
    @SerializedName("official1V1MsgId") val official1V1MsgId: Long = 0,
    @SerializedName("msgBody") val msgBody: String,
    @SerializedName("timestamp") val timestamp: Long,
    @SerializedName("sender") val sender: Long,
)

/** A one-to-one session: its messages and, per member, the read offset and whether the member removed it. */
class ImSession(val id: String, val uids: List<Long>) {
    val messages = ArrayList<ImMessage>()
    val readOffset = HashMap<Long, Long>()
    val removed = HashSet<Long>()
    /** Per member, the member's list sequence at which this session last changed for them. */
    val changedAt = HashMap<Long, Long>()
    val latestId: Long get() = messages.lastOrNull()?.msgId ?: 0
}

const val NEW_MESSAGE_NOTIFY = "URI_NEW_MESSAGE_NOTIFY"
private const val MESSAGE_NO_MORE_NEW = 524
private const val PAGE = 20
/** The chat AI's uid (the app's AI session) and ServerCode.SEND_CHATGPT_MSG_FAILED. */
private const val CHAT_AI_UID = 998L
private const val SEND_CHATGPT_MSG_FAILED = 3080
/** ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND: the receiver has blocked the sender. */
private const val BLOCKED_LIMIT_SEND = 800

/** The official (group) session's id, as the app keeps it, and the message type the app shows as an official notice. */
private const val OFFICIAL_SESSION = "official_im_v2"
private const val OFFICIAL_TYPE = 2

class PrivateMessages(private val server: Server) {
    val sessions = HashMap<String, ImSession>()
    /** The official session: every user reads it (it has no member uids), each with an own read offset. */
    val official = ImSession(OFFICIAL_SESSION, emptyList())

    /** The seed's official messages ("message.official": title and content each). */
    fun seed() {
        server.state.seedOf("message").getAsJsonArray("official")?.forEach {
            val m = it.asJsonObject
            val body = mapOf("type" to OFFICIAL_TYPE, "title" to m.get("title").asString, "content" to m.get("content").asString)
            official.messages.add(ImMessage(official.latestId + 1, msgBody = server.gson.toJson(body), timestamp = System.currentTimeMillis(), sender = 0))
        }
    }
    /** Whether [by] has blocked [who]: the profile area, which keeps blocks, sets this (no one blocked until then). */
    var blocked: (by: Long, who: Long) -> Boolean = { _, _ -> false }
    /** Per user, the sequence of changes to the user's session list (the seqId the app sends back). */
    private val listSeq = HashMap<Long, Long>()

    fun sessionId(a: Long, b: Long) = "${minOf(a, b)}_${maxOf(a, b)}"

    private fun bump(session: ImSession, uid: Long): Long {
        val seq = (listSeq[uid] ?: 0) + 1
        listSeq[uid] = seq
        session.changedAt[uid] = seq
        return seq
    }

    /** The session as one member's list shows it (SessionListItemData). */
    fun info(s: ImSession, uid: Long) = mapOf(
        "sessionId" to s.id,
        "uids" to s.uids,
        "sessionMessageReadOffset" to (s.readOffset[uid] ?: 0L),
        "sessionOfficial1V1ReadOffset" to 0L,
        "latestSessionMessageInfo" to s.messages.lastOrNull(),
    )

    /** The session's messages as a pull or send answers them (SessionMessageData). */
    private fun data(s: ImSession, uid: Long, fromOffset: Long, list: List<ImMessage>) = mapOf(
        "sessionId" to s.id,
        "sessionReadOffsetMessageId" to fromOffset,
        "sessionLatestReadMessageId" to (s.readOffset[uid] ?: 0L),
        "sessionLatestOfficial1V1ReadMessageId" to 0L,
        "messages" to list,
        "seqid" to (listSeq[uid] ?: 0L),
    )

    /**
     * Stores a message from [from] to [to] (any body JSON), marks it read for the sender, shows the session again to
     * both, and pushes the receiver URI_NEW_MESSAGE_NOTIFY. Also used for the shared activity messages (Share).
     */
    fun send(from: Long, to: Long, body: String): Pair<ImSession, ImMessage> {
        val state = server.state
        if (state.users[to] == null) throw ApiError(Codes.INVALID_UID, "no such user")
        if (to == from) throw ApiError(Codes.INVALID_PARAM, "cannot message yourself")
        if (body.isBlank()) throw ApiError(Codes.INVALID_PARAM, "empty message")
        if (blocked(to, from)) throw ApiError(BLOCKED_LIMIT_SEND, "blocked by the receiver")
        val id = sessionId(from, to)
        val s = sessions.getOrPut(id) { ImSession(id, listOf(minOf(from, to), maxOf(from, to))) }
        val msg = ImMessage(s.latestId + 1, msgBody = body, timestamp = System.currentTimeMillis(), sender = from)
        s.messages.add(msg)
        s.readOffset[from] = msg.msgId
        s.removed.clear()
        bump(s, from)
        val seq = bump(s, to)
        server.push(to, NEW_MESSAGE_NOTIFY, mapOf("newSessionInfo" to info(s, to), "seqId" to seq))
        return s to msg
    }

    /** The session [id] of the caller: refused when the caller is not in it, missing when nobody wrote in it yet. */
    private fun Call.mySession(id: String): ImSession {
        if (id == OFFICIAL_SESSION) return official
        val s = sessions[id]
        if (s != null) {
            if (me.uid !in s.uids) throw ApiError(Codes.NO_PERMISSION, "not your session")
            return s
        }
        throw ApiError(Codes.NO_EXIST, "no such session")
    }

    fun register(routes: Routes) {
        // Sends a message to the peer (sessionId is the peer's uid); the reply holds the stored message.
        routes.post("im/session/send_msg") {
            val to = needLong("sessionId")
            // The chat AI (its own service) is not rebuilt: a question to it fails as the AI chat shows it.
            if (to == CHAT_AI_UID) throw ApiError(SEND_CHATGPT_MSG_FAILED, "no chat AI here")
            val (s, msg) = send(me.uid, to, need("content"))
            mapOf("messages" to data(s, me.uid, long("offset") ?: 0L, listOf(msg)))
        }
        // The messages after the caller's offset; reading them moves the caller's read offset to the latest.
        routes.post("im/session/pull_msg") {
            val s = mySession(need("sessionId"))
            val from = long("sessionReadOffsetMessageId") ?: 0L
            val list = s.messages.filter { it.msgId > from }
            if (s.latestId > (s.readOffset[me.uid] ?: 0L)) {
                s.readOffset[me.uid] = s.latestId
                bump(s, me.uid)
            }
            mapOf("messages" to data(s, me.uid, from, list), "seqid" to (listSeq[me.uid] ?: 0L))
        }
        // Older messages: the last page at or below readOffset; none left is MESSAGE_NO_MORE_NEW.
        routes.post("im/session/pull_history") {
            val s = mySession(need("sessionId"))
            val upTo = long("readOffset") ?: s.latestId
            val list = s.messages.filter { it.msgId <= upTo }.takeLast(PAGE)
            if (list.isEmpty()) throw ApiError(MESSAGE_NO_MORE_NEW, "no more messages")
            mapOf(
                "sessionId" to s.id, "messages" to list, "nextReadOffset" to list.first().msgId - 1,
                "nextOfficial1V1ReadOffset" to 0L, "seqid" to (listSeq[me.uid] ?: 0L),
            )
        }
        // The caller's sessions that changed since seqId, or that the device holds at another read offset or not at all.
        routes.post("im/session_list/pull_1v1") {
            val uid = me.uid
            val since = long("seqId") ?: 0L
            val local = params.get("localSessionInfo")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.associate { it.asJsonObject.get("sessionId").asString to it.asJsonObject.get("readOffset")?.asLong }
                .orEmpty()
            val changed = sessions.values.filter { s ->
                uid in s.uids && uid !in s.removed &&
                    ((s.changedAt[uid] ?: 0L) > since || local[s.id] != (s.readOffset[uid] ?: 0L))
            }
            mapOf("localSessionInfo" to changed.map { info(it, uid) }, "seqId" to (listSeq[uid] ?: 0L))
        }
        // Takes the session off the caller's list until a new message comes in it.
        routes.post("im/session_list/remove_1v1") {
            val s = mySession(need("sessionId"))
            s.removed.add(me.uid)
            bump(s, me.uid)
            null
        }
        // The official (group) session as the caller's list shows it; none while it holds no message.
        routes.post("im/session_list/pull_official") {
            mapOf("sessionInfo" to official.takeIf { it.messages.isNotEmpty() }?.let { info(it, me.uid) })
        }
    }
}
