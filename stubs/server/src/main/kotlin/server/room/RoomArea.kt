/* The API server stand-in's room area: its handlers. */
package server.room

import server.core.Area
import server.core.Routes
import server.core.Server

object RoomArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
