/*
 * Loads the medal list for a uid from the medal module, returning its wrapped API response
 * unchanged.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.net.ApiResponse
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.frame.base.Resource

internal suspend fun loadMedalList(uid: Long): Resource<ApiResponse<List<MedalData>>> {
    return MedalModule.getUserMedals(uid)
}
