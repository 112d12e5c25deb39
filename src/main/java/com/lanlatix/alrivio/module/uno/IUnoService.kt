package com.lanlatix.alrivio.module.uno

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.base.Resource

interface IUnoService : ModuleService<IUnoService>, MediaSessionProvider {
    /**
     * Leaves the UNO game [gameId] of team [teamCode] (named joinGame, as its callers and
     * IRalsatraService name it); with [exitGame] false the game state goes back to its start, with
     * true it is kept.
     */
    suspend fun joinGame(teamCode: String, gameId: String, exitGame: Boolean): Resource<Any>
}
