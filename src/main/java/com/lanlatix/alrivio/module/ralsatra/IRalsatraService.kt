package com.lanlatix.alrivio.module.ralsatra

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.media.MediaSessionProvider
import com.lanlatix.frame.base.Resource as Resource2

interface IRalsatraService: ModuleService<IRalsatraService>, MediaSessionProvider {
    /**
     * Errors come back as Resource2 rather than exceptions.
     */
    suspend fun joinGame(gameId: String, roomId: String, flag: Boolean): Resource2<Any>
}
