package com.lanlatix.alrivio.module.okey101

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.base.Resource

interface IOkey101Service : ModuleService<IOkey101Service>, MediaSessionProvider {
    /**
     * Leaves the Okey 101 game [gameId]; with [exitGame] false the game state goes back to its
     * start, with true it is kept.
     */
    suspend fun leaveGame(gameId: String, exitGame: Boolean): Resource<Any>
}
