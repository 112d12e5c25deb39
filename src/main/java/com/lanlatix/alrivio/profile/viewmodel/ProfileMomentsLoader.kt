/*
 * Loads a user's profile moments by uid from the moment module, returning its wrapped response
 * unchanged.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.net.ApiResponse
import com.lanlatix.alrivio.module.moment.MomentModule
import moment.ProfileMoments
import com.lanlatix.frame.base.Resource

internal suspend fun loadProfileMoments(uid: Long): Resource<ApiResponse<ProfileMoments>> {
    return MomentModule.fetchUserMoments(uid)
}
