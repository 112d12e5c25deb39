/* The API server stand-in's family area: its handlers. */
package server.family

import server.core.Area
import server.core.Routes
import server.core.Server

object FamilyArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
