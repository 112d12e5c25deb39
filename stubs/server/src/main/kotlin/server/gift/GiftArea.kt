/* The API server stand-in's gift area: its handlers. */
package server.gift

import server.core.Area
import server.core.Routes
import server.core.Server

object GiftArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
