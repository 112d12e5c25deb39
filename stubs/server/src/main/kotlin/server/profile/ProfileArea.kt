/* The API server stand-in's profile area: its handlers. */
package server.profile

import server.core.Area
import server.core.Routes
import server.core.Server

object ProfileArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
