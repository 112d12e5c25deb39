package com.lanlatix.alrivio.module.moment

import app.net.ApiResponse
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource
import moment.ProfileMoments
import moment2.MomentTopicInfo

/**
 * The moment feature as other features reach it: the first page of the square, of one user's and
 * of the followed users' moments, and a user's moment summary for the profile page.
 */
interface IMomentService : ModuleService<IMomentService> {

    suspend fun getMomentFeed(): Resource<ApiResponse<MomentTopicInfo>>

    suspend fun getUserMoments(uid: Long): Resource<ApiResponse<MomentTopicInfo>>

    suspend fun getFollowingMoments(): Resource<ApiResponse<MomentTopicInfo>>

    /** How many moments [uid] has, with the latest one's text and pictures. */
    suspend fun fetchUserMoments(uid: Long): Resource<ApiResponse<ProfileMoments>>
}
