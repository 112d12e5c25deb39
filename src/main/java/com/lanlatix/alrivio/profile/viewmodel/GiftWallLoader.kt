/*
 * Fetches a user's gift wall data by uid through the gift module, returning its Resource
 * unchanged.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.net.ApiResponse
import com.lanlatix.alrivio.module.gift.GiftModule
import app.profile.data.GiftWallData
import com.lanlatix.frame.base.Resource

internal suspend fun loadGiftWall(uid: Long): Resource<ApiResponse<GiftWallData>> {
    return GiftModule.fetchGiftDetail(uid)
}
