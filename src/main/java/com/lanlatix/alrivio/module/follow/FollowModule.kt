/*
 * Gives the app one object for follow and blacklist operations: FollowModule implements
 * IFollowService itself and passes every call straight to getService(), so callers never hold the
 * underlying service. createService builds the implementation used until the feature is installed,
 * in which each suspend call fails, clearing does nothing and no view model exists. instance and
 * getFollowViewApi are only other ways to reach the object and getFollowViewModel.
 */
package com.lanlatix.alrivio.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import app.follow.api2.FollowViewApi
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource

/**
 * 关注模块
 */
object FollowModule : BaseDynamicModule<IFollowService>(IFollowService::class), IFollowService {
    /**
     * Returns the object itself, for callers written against an instance property.
     */
    val instance: FollowModule get() = this

    override val featureName: String
        get() = "follow"

    /**
     * Used until the follow feature is installed: the calls fail with AABModuleNotInitError,
     * clearFollows has nothing to clear, and there is no follow view model (null).
     */
    override fun createService(): IFollowService {
        return object : IFollowService {
            override fun getService(): IFollowService? = null

            /**
             * Each suspend call of this implementation returns a Failure carrying a new
             * AABModuleNotInitError instead of throwing, so callers treat a missing feature as an
             * ordinary failed Resource.
             */
            override suspend fun checkInBlackList(userId: Long, useCache: Boolean): Resource<Boolean> =
                Resource.Failure(AABModuleNotInitError())

            override suspend fun isUsersFollowed(userIds: Set<Long>): Resource<Map<Long, Boolean>> =
                Resource.Failure(AABModuleNotInitError())

            override suspend fun removeFromBlackList(userId: Long): Resource<Any?> = Resource.Failure(AABModuleNotInitError())

            override suspend fun addToBlackList(userId: Long): Resource<Any?> = Resource.Failure(AABModuleNotInitError())

            override fun clearFollows() {}

            override suspend fun showNewFans(): Resource<Boolean> = Resource.Failure(AABModuleNotInitError())

            override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewApi? = null
        }
    }

    /**
     * Each forward reads getService() again, so nothing here keeps the service between calls;
     * useCache is passed on unchanged.
     */
    override suspend fun checkInBlackList(userId: Long, useCache: Boolean): Resource<Boolean> =
        getService().checkInBlackList(userId, useCache)

    override suspend fun isUsersFollowed(userIds: Set<Long>): Resource<Map<Long, Boolean>> =
        getService().isUsersFollowed(userIds)

    override suspend fun removeFromBlackList(userId: Long): Resource<Any?> = getService().removeFromBlackList(userId)

    override suspend fun addToBlackList(userId: Long): Resource<Any?> = getService().addToBlackList(userId)

    override fun clearFollows() {
        getService().clearFollows()
    }

    override suspend fun showNewFans(): Resource<Boolean> = getService().showNewFans()

    override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewApi? =
        getService().getFollowViewModel(owner)

    /** getFollowViewModel under the name some callers use. */
    fun getFollowViewApi(owner: ViewModelStoreOwner): FollowViewApi? = getFollowViewModel(owner)
}
