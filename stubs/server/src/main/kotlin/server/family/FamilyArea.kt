/*
 * The API server stand-in's family area: families, couples (intimacy relations and the love house) and the square's
 * party activities, each in its own file; here their state per server and the calls that read across them.
 */
package server.family

import server.core.ApiError
import server.core.Area
import server.core.Codes
import server.core.Routes
import server.core.Server
import server.core.State
import server.profile.Profiles
import server.room.RoomArea

/** One server's family, couple and party state. */
class FamilyState(server: Server) {
    val families = Families(server.state, server)
    val couples = Couples(server.state, server)
    val parties = Parties(server.state, server)
}

object FamilyArea : Area {
    /** The area's state on [server] (other areas record family scores or bless gifts through it). */
    fun of(server: Server): FamilyState = server.state.area(FamilyArea) { FamilyState(server) }

    /** The area's state on the server of [state] (made when the area registers there). */
    private fun of(state: State): FamilyState = state.area<FamilyState>(FamilyArea) { error("family area not registered") }

    override fun register(routes: Routes, server: Server) {
        val s = of(server)
        s.families.register(routes)
        s.couples.register(routes)
        s.parties.register(routes)
        // The member card's couple status, which the room area asks.
        RoomArea.coupleStatus = { st, a, b -> of(st).couples.status(a, b) }
        // A user comes online: the couple partner's app shows it (URI_COUPLE_ONLINE_NOTIFY, the partner and the room to
        // join: CoupleOnlineFloatView reads `timestamp` as that room's id, 0 for none).
        server.onOnline = { uid ->
            s.couples.coupleOf(uid)?.let { r -> server.push(r.other(uid), "URI_COUPLE_ONLINE_NOTIFY",
                mapOf("order" to 0, "coupleUserInfo" to s.couples.info(r, r.other(uid)), "timestamp" to (server.state.presence.roomOf(uid) ?: 0L))) }
        }

        // The square activities of a family's members.
        routes.get("family/getFamilyActivity") {
            val f = s.families.byId[needLong("familyId")] ?: throw ApiError(Codes.NO_EXIST, "no such family")
            s.parties.listRes(s.parties.byId.values.filter { it.creator in f.members }, uid)
        }

        // The families that my intimacy partners are in, with those partners.
        routes.get("family/getFriendsFamily") {
            val me = me.uid
            val partners = s.couples.confirmed(me).map { it.other(me) }.distinct()
            partners.groupBy { s.families.ofUser(it) }.filterKeys { it != null }.map { (f, uids) ->
                mapOf("id" to f!!.id, "name" to f.name, "coverUrl" to f.cover, "friendNum" to uids.size, "followNum" to 0,
                    "userInfoList" to uids.map { mapOf("uid" to it, "url" to Profiles.avatar(server, it)) })
            }
        }
    }
}
