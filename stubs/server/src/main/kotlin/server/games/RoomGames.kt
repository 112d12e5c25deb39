/*
 * The API server stand-in's games area: what the room area needs from the games played on a room's seats. The app
 * reads a Ludo or guess game from the room's mic push (micModeInfo "mode": ludoGameInfo, guessAnswerGameInfo); the room
 * area builds that push, takes these games from [modeInfo], and sets [changed] to push the room's seats again when
 * one of them changes.
 */
package server.games

import server.core.Server
import server.core.State

object RoomGames {
    /** Set by the room area: pushes the room's mic push (MIC_PUSH) again. */
    @Volatile
    var changed: (Server, Long) -> Unit = { _, _ -> }

    /** The room's games for its micModeInfo "mode" entry (absent keys: no such game in the room). */
    fun modeInfo(state: State, roomId: Long): Map<String, Any> = listOfNotNull(
        LudoRoom.gameInfo(state, roomId)?.let { "ludoGameInfo" to it },
        GuessGame.gameInfo(state, roomId)?.let { "guessAnswerGameInfo" to it },
    ).toMap()
}
