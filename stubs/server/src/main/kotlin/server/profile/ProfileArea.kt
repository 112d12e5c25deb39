/* The API server stand-in's profile area: its handlers (users and profiles, follows and blocks, levels, VIP and
 * medals, anchor and agency pages, the super admin's penalties), one file per sub-area; state in [Profiles]. */
package server.profile

import server.core.Area
import server.core.Routes
import server.core.Server
import server.message.MessageArea
import server.room.RoomArea

object ProfileArea : Area {
    override fun register(routes: Routes, server: Server) {
        UserHandlers.register(routes, server)
        FollowHandlers.register(routes, server)
        LevelHandlers.register(routes, server)
        AnchorHandlers.register(routes, server)
        AdminHandlers.register(routes, server)
        // the other areas' hooks on the follows, blocks and medal records kept here
        RoomArea.follows = { state, uid -> Profiles.of(state).of(uid).following.keys.toList() }
        MessageArea.of(server).run {
            messages.blocked = { by, who -> Profiles.of(server.state).blocked(by, who) }
            moments.followsOf = { uid -> Profiles.of(server.state).of(uid).following.keys.toSet() }
            notices.sources[MEDAL_RECORDS] = { uid -> Profiles.of(server.state).medalHistory(uid) }
        }
    }

    /** The common message type of medal achieve records (MedalApi: im/commonMessage/getList?messageType=2). */
    private const val MEDAL_RECORDS = 2
}
