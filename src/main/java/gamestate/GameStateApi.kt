package gamestate

import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo

/** Hears the room Ludo manager's game info: each change (null once the game is gone). */
interface GameStateApi {
    fun setGameInfo(info: LudoGameInfo?)
}
