package com.lanlatix.alrivio.module.oblanex

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import oblanex.model.GameStatus
import com.lanlatix.frame.base.Resource

interface IOblanexService : ModuleService<IOblanexService>, MediaSessionProvider {
    /**
     * Leaves the Oblanex game [gameId]; with [exitGame] false the game state goes back to its
     * start, with true it is kept.
     */
    suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any>

    /**
     * The current state of the Oblanex game.
     */
    fun currentState(): GameStatus
}
