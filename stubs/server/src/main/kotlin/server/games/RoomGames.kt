/*
 * The API server stand-in's games area: what the room area needs from the games played on a room's seats. The app
 * reads a Ludo, guess, brain storm or mic grab game from the room's mic push (micModeInfo "mode": ludoGameInfo,
 * guessAnswerGameInfo, brainGameInfo, gameInfo and gameStarter; a seat's userMicGameInfo); the room area builds that
 * push, takes these games from [modeInfo] and [seatInfo], and sets [changed] to push the room's seats again when one
 * of them changes and [seat] to seat a game's player on the room's seats. A cocos table's channel ([isChannel]) is
 * joined as a room.
 */
package server.games

import server.core.Server
import server.core.State

object RoomGames {
    /** Set by the room area: pushes the room's mic push (MIC_PUSH) again. */
    @Volatile
    var changed: (Server, Long) -> Unit = { _, _ -> }

    /**
     * Set by the room area: puts a game's player on the room's seat [index] (or takes the player off it for null) and
     * pushes the seats; gives the seat taken, null when the room has none.
     */
    @Volatile
    var seat: (server: Server, roomId: Long, uid: Long, index: Int?) -> Int? = { _, _, _, _ -> null }

    /** The room's games for its micModeInfo "mode" entry (absent keys: no such game); [micGrab]: the room is in mic-grab mode. */
    fun modeInfo(server: Server, roomId: Long, micGrab: Boolean = false): Map<String, Any?> = listOfNotNull(
        LudoRoom.gameInfo(server.state, roomId)?.let { "ludoGameInfo" to it },
        GuessGame.gameInfo(server.state, roomId)?.let { "guessAnswerGameInfo" to it },
        BrainStorm.gameInfo(server.state, roomId)?.let { "brainGameInfo" to it },
    ).toMap() + (if (micGrab) MicGrab.modeInfo(server, roomId) else emptyMap())

    /** Whether [roomId] is a game table's channel, which the app joins as a room (JOINROOM, MIC_GET_REQUEST). */
    fun isChannel(state: State, roomId: Long): Boolean = Platform.of(state).tables.values.any { it.channel == roomId }

    /** A seat user's mic grab game info (the seat's userMicGameInfo); null when none. */
    fun seatInfo(state: State, roomId: Long, uid: Long): Map<String, Any?>? = MicGrab.seatInfo(state, roomId, uid)
}
