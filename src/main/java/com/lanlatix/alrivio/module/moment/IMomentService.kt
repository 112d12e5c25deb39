package com.lanlatix.alrivio.module.moment

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import moment2.MomentTopicInfo

/**
 * The moment feature as other features reach it: the first page of the square, of one user's and
 * of the followed users' moments.
 */
interface IMomentService {
    val service: IMomentService

    suspend fun getMomentFeed(): Resource<ApiResponse<MomentTopicInfo>>

    suspend fun getUserMoments(uid: Long): Resource<ApiResponse<MomentTopicInfo>>

    suspend fun getFollowingMoments(): Resource<ApiResponse<MomentTopicInfo>>
}
