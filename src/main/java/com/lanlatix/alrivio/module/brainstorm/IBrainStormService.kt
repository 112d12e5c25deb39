package com.lanlatix.alrivio.module.brainstorm

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.base.Resource

interface IBrainStormService : ModuleService<IBrainStormService>, MediaSessionProvider {
    /**
     * Leaves the brain storm game [gameId] (its game room, then the server); errors come back as
     * Resource rather than exceptions.
     */
    suspend fun leaveGame(gameId: String): Resource<Any>
}
