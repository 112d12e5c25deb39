/* The API server stand-in's games area: the game centre, the cocos game platform, Ludo rooms, red packets, the rocket and the game socket. */
package server.games

import server.core.Area
import server.core.Routes
import server.core.Server

object GamesAArea : Area {
    override fun register(routes: Routes, server: Server) {
        // The server of this state, for the users the games send (Users.kt).
        Stores.of(server.state, "server") { server }
        Hub.register(routes, server)
        Platform.register(routes, server)
        BrainStorm.register(routes, server)
        RedPackets.register(routes, server)
        Rocket.register(routes, server)
        LudoRoom.register(routes, server)
        server.gameSocket = { uid -> GameSocket.listener(server, uid) }
    }
}
