/* The API server stand-in's message area: its handlers. */
package server.message

import server.core.Area
import server.core.Routes
import server.core.Server

object MessageArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
