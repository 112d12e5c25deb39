/*
 * Suspending call that loads the mini slot configuration from GameModule with
 * MiniSlotNeedData.MIN_DATA, returning the API response wrapped in a Resource.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import com.lanlatix.alrivio.module.game.data.MiniSlotNeedData
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

internal suspend fun fetchMiniSlotConfigInfo(): Resource<ApiResponse<MiniSlotConfigInfoResponse>> {
    return GameModule.loadMiniSlotConfig(MiniSlotNeedData.MIN_DATA)
}
