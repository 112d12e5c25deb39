package com.lanlatix.alrivio.module.ralsatra

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.base.Resource

interface IRalsatraService: ModuleService<IRalsatraService>, MediaSessionProvider {
    /**
     * Errors come back as Resource rather than exceptions.
     */
    suspend fun joinGame(gameId: String, roomId: String, flag: Boolean): Resource<Any>
}
