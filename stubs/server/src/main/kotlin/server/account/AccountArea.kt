/* The API server stand-in's account area: its handlers. */
package server.account

import server.core.Area
import server.core.Routes
import server.core.Server

object AccountArea : Area {
    override fun register(routes: Routes, server: Server) {
    }
}
