/* The API server stand-in's games area: the room games' rounds and the PKs (single PK, game PK, gifter battle, mic charm PK). */
package server.games

import server.core.Area
import server.core.Routes
import server.core.Server

object GamesBArea : Area {
    override fun register(routes: Routes, server: Server) {
        SinglePk.register(routes, server)
        GamePk.register(routes, server)
        GuessGame.register(routes, server)
        Roulette.register(routes, server)
        TeamPk.register(routes, server)
        VoiceMatch.register(routes, server)
        RoomThemes.register(routes, server)
        WorldCup.register(routes, server)
        MicGrab.register(routes, server)
    }
}
