/*
 * Implements the follow service for other modules. Blacklist operations and clearing are delegated
 * to the follow manager. Relationship and new-fans queries call the HTTP follow API directly and
 * turn its nullable response into a plain Boolean or a map. Any failure from the API or the
 * manager is returned unchanged.
 */
package com.lanlatix.alrivio.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.follow.api.FollowApi
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModel
import com.lanlatix.alrivio.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.alrivio.module.follow.IFollowService
import app.follow.api2.FollowViewApi

class FollowServiceImpl : IFollowService {

    /**
     * Created on first use from the app's network service, so building this object makes no
     * network setup.
     */
    private val followHttpService: FollowApi by lazy {
        App.instance.networkService.getService(FollowApi::class.java)
    }

    override suspend fun checkInBlackList(userId: Long, useCache: Boolean): Resource<Boolean> {
        return followManager.checkIsBlacklist(userId, useCache)
    }

    suspend fun isUserFollowed(userId: Long): Resource<Boolean> {
        val getResult = followHttpService.getUserRelationShipOf(userId)
        return when (getResult) {
            is Resource.Success -> {
                // A missing payload or a missing followed flag counts as not followed, for example
                // a null data gives Success(false).
                val followed = getResult.data.data?.followed
                if (followed == true) {
                    Resource.Success(true)
                } else {
                    Resource.Success(false)
                }
            }
            is Resource.Failure -> {
                getResult
            }
        }
    }

    override suspend fun isUsersFollowed(userIds: Set<Long>): Resource<Map<Long, Boolean>> {
        // The set becomes a list for the request, so the ids sent are distinct.
        val result = followHttpService.getBatchUserRelationShip(userIds.toList())
        return when (result) {
            is Resource.Success -> {
                val resultMap = mutableMapOf<Long, Boolean>()
                // A null payload gives an empty map. Users missing from the response are left out
                // of the map rather than set to false, and a repeated userId keeps its last value.
                result.data.data?.forEach {
                    resultMap[it.userId] = it.followed
                }
                Resource.Success(resultMap)
            }
            is Resource.Failure -> {
                result
            }
        }
    }

    override suspend fun removeFromBlackList(userId: Long): Resource<Any?> {
        return followManager.delBlacklist(userId)
    }

    override suspend fun addToBlackList(userId: Long): Resource<Any?> {
        return followManager.addToBlacklist(userId)
    }

    override fun clearFollows() {
        followManager.clear()
    }

    override suspend fun showNewFans(): Resource<Boolean> {
        val getResult = followHttpService.showNewFans()
        return when (getResult) {
            is Resource.Success -> {
                val showNewFans = getResult.data.data
                // Only an explicit true shows new fans; null or false give Success(false).
                Resource.Success(showNewFans == true)
            }
            is Resource.Failure -> {
                getResult
            }
        }
    }

    override fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewApi {
        // Returns the FollowViewModel already stored for this owner if one exists, otherwise
        // builds one with the factory, and exposes it only through FollowViewApi.
        return ViewModelProvider(owner, FollowViewModelFactory()).get(FollowViewModel::class.java)
    }

    override fun getService(): IFollowService {
        return this
    }
}
