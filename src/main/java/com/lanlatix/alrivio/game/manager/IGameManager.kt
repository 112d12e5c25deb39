package com.lanlatix.alrivio.game.manager

import com.lanlatix.alrivio.module.game.data.Game

/** The game service's manager of the games' shared server data: lucky game config, bet coins, a game left running. */
interface IGameManager {
    /** Fetches the lucky games' and the room list banner's config and keeps it for the web games. */
    fun pullLuckyGameConfig()

    /** The bet coins by lane for a game, of one room type, or of its first room type when [gameRoomType] is null. */
    suspend fun getBetCoinsConfig(game: Game, gameRoomType: Int?): Map<Int, List<Int>>

    /** Asks once whether a game of the user's is still running, and offers to go back to it. */
    fun checkPlayingGame()
}

private val gameManagerLazy = lazy { GameManager() }

fun getGameManager(): IGameManager = gameManagerLazy.value
