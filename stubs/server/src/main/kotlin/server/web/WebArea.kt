/* The API server stand-in's web area: its handlers. */
package server.web

import server.core.Area
import server.core.Routes
import server.core.Server

object WebArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
