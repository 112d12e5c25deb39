/*
 * The API server stand-in's message area: private messages and sessions, the message list's other rows, moments,
 * the chat match, share and invite records, room emotions and the call room. Each server has its own parts (its
 * state). Seed ("message"): the users that the seed moments and the customer service account need, the moments,
 * moderators, the official messages every user gets, the match settings, the emotions and the stickers that gifts unlock.
 */
package server.message

import server.core.Area
import server.core.Routes
import server.core.Server
import server.core.User
import server.profile.Profiles

/** The common message type of the medal achieve records (MedalApi's im/commonMessage/getList). */
private const val MEDAL_RECORD = 2

/** The message area's parts of one server, for the other areas that feed them (notices, follows). */
class MessageParts(server: Server) {
    val messages = PrivateMessages(server)
    val notices = Notices(server)
    val moments = Moments(server)
    val match = ChatMatch(server)
    val share = Share(server, messages)
    val emotions = Emotions(server)
    val calls = Calls(server)
}

object MessageArea : Area {
    /** The parts of that server (e.g. `MessageArea.of(server).notices.addCommonMessage(...)`). */
    fun of(server: Server): MessageParts = server.state.area(MessageArea) { MessageParts(server) }

    override fun register(routes: Routes, server: Server) {
        seedUsers(server)
        val p = of(server)
        p.notices.seed()
        p.moments.seed()
        p.messages.seed()
        p.match.seed()
        p.emotions.seed()
        // Follows, blocks and medal records are the profile area's (registered before this one).
        val profiles = Profiles.of(server.state)
        p.moments.followsOf = { profiles.of(it).following.keys }
        p.messages.blocked = { by, who -> profiles.blocked(by, who) }
        p.notices.sources[MEDAL_RECORD] = { profiles.medalHistory(it) }
        p.messages.register(routes)
        p.notices.register(routes)
        p.moments.register(routes)
        p.match.register(routes)
        p.share.register(routes)
        p.emotions.register(routes)
        p.calls.register(routes)
    }

    /** The seed users of this area (uid, nickname, gender), added where the state has no such user. */
    private fun seedUsers(server: Server) {
        server.state.seedOf("message").getAsJsonArray("users")?.forEach {
            val u = it.asJsonObject
            val uid = u.get("uid").asLong
            server.state.users.putIfAbsent(
                uid, User(uid, nickname = u.get("nickname").asString, gender = u.get("gender")?.asInt ?: 0, registered = true),
            )
        }
    }
}
