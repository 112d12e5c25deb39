/* The API server stand-in's profile area: its handlers (users and profiles, follows and blocks, levels, VIP and
 * medals, anchor and agency pages, the super admin's penalties), one file per sub-area; state in [Profiles]. */
package server.profile

import server.core.Area
import server.core.Routes
import server.core.Server

object ProfileArea : Area {
    override fun register(routes: Routes, server: Server) {
        UserHandlers.register(routes, server)
        FollowHandlers.register(routes, server)
        LevelHandlers.register(routes, server)
        AnchorHandlers.register(routes, server)
        AdminHandlers.register(routes, server)
    }
}
