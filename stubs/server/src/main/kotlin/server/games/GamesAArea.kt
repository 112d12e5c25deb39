/* The API server stand-in's games area: its handlers. */
package server.games

import server.core.Area
import server.core.Routes
import server.core.Server

object GamesAArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
