/*
 * Routes the moment feature's requests from other features through one object that is itself an
 * IMomentService, and each of its four request methods forwards to getService(). When the feature
 * is absent, the object from createService answers every request with a Resource.Failure holding
 * AABModuleNotInitError. Callers therefore handle absence as an ordinary failed result, never as a
 * thrown exception.
 */
package com.lanlatix.alrivio.module.moment

import app.net.ApiResponse
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource
import moment.ProfileMoments
import moment2.MomentTopicInfo

/**
 * 动态模块
 */
object MomentModule : BaseDynamicModule<IMomentService>(IMomentService::class), IMomentService {
    override val featureName: String
        get() = "moment"

    /** Used until the moment feature is installed: every request fails with AABModuleNotInitError. */
    override fun createService(): IMomentService {
        return object : IMomentService {
            /**
             * Null here, because the fallback has no further service behind it.
             */
            override fun getService(): IMomentService? = null

            override suspend fun getMomentFeed(): Resource<ApiResponse<MomentTopicInfo>> = Resource.Failure(AABModuleNotInitError())

            override suspend fun getUserMoments(uid: Long): Resource<ApiResponse<MomentTopicInfo>> = Resource.Failure(AABModuleNotInitError())

            override suspend fun getFollowingMoments(): Resource<ApiResponse<MomentTopicInfo>> = Resource.Failure(AABModuleNotInitError())

            override suspend fun fetchUserMoments(uid: Long): Resource<ApiResponse<ProfileMoments>> = Resource.Failure(AABModuleNotInitError())
        }
    }

    /**
     * Forwards unchanged, and the return type is inferred from the service method.
     */
    override suspend fun getMomentFeed() = getService().getMomentFeed()

    override suspend fun getUserMoments(uid: Long) = getService().getUserMoments(uid)

    override suspend fun getFollowingMoments() = getService().getFollowingMoments()

    override suspend fun fetchUserMoments(uid: Long) = getService().fetchUserMoments(uid)
}
