/*
 * Keeps a local record of follow and blacklist relations for user ids on top of the remote follow
 * API. Each method calls followHttpService, and only on Success writes the resulting state into
 * one of two TimeoutLruCache maps keyed by uid; failures are returned unchanged and leave the
 * caches alone. Reads that take useCache check the cache first and skip the network on a hit. A
 * successful follow or unfollow also notifies listeners, and clear empties both caches so later
 * reads go to the network.
 */
package com.lanlatix.alrivio.follow.manager

import app.follow.api.FollowApi
import app.follow.data.FollowListRequest
import app.follow.data.FollowOpRequest
import app.follow.data.UserInfo2
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.room.frame.RoomFrameListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.follow.data.FollowOpType

class FollowManager : BaseFrame<RoomFrameListener>(), FollowService {

    val followHttpService by lazy {
        App.instance.networkService.create(FollowApi::class.java)
    }

    /**
     * Maps uid to blacklisted state; filled by addToBlacklist, delBlacklist, getBlacklist and
     * checkIsBlacklist.
     */
    val userInBlackListCache by lazy { TimeoutLruCache<Long, Boolean>() }

    /**
     * Maps uid to followed state; filled by follow, getFollows and getFollow.
     */
    val followCache by lazy { TimeoutLruCache<Long, Boolean>() }


    override suspend fun delBlacklist(uid: Long): Resource<Any?>  {
        val result =  followHttpService.delBlacklist(uid)
        if (result is Resource.Success) {
            // Stores false instead of removing the entry, so a later cached checkIsBlacklist
            // answers false without a request.
            userInBlackListCache.put(uid, false)
        }
        return result
    }

    override suspend fun addToBlacklist(uid: Long): Resource<Any?>  {
        val result = followHttpService.addBlacklist(uid)
        if (result is Resource.Success) {
            userInBlackListCache.put(uid, true)
        }
        return result
    }

    override suspend fun getFollows(
        uid: Long,
        set: Set<Long>,
        useCache: Boolean,
        omitCached: Boolean
    ): Resource<Map<Long, Boolean>> {
        val result = mutableMapOf<Long, Boolean>()
        // Ids found in the cache are removed here, so only cache misses are sent to the server.
        val requestIds = set.toMutableList()
        if (useCache) {
            set.forEach {
                if (followCache.get(it) != null) {
                    // For set {1,2,3} with 2 cached as true: result is {2:true} and ids [1,3] are
                    // requested; with omitCached, 2 is left out of the result entirely.
                    if (!omitCached) {
                        result[it] = followCache.get(it)!!
                    }
                    requestIds.remove(it)
                }
            }
        }
        // When every id was cached, no request is made and only the cached entries are returned.
        if (requestIds.isEmpty()) {
            return Resource.Success(result)
        }
        return when (val resp = followHttpService.getUserRelationShip(FollowListRequest(uid = uid, list = requestIds))) {
          is Resource.Success -> {
              // If the server sends no data, only the cached entries are returned, still as
              // Success.
              resp.value.data?.forEach {
                  result[it.uid] = it.followed
                  followCache.put(it.uid, it.followed)
              }
              Resource.Success(result)
          }
          is Resource.Failure -> {
              resp
          }
        }
    }

    override suspend fun getBlacklist(): Resource<ApiResponse<List<UserInfo2>>> {
        val result = followHttpService.getBlacklists()
        if (result is Resource.Success) {
            // Only marks the listed users true; entries for users no longer on the list stay as
            // they were.
            result.value.data?.forEach {
                userInBlackListCache.put(it.uid, true)
            }
        }
        return result
    }

     override suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Resource<Boolean> {
        if (useCache) {
            val cache = userInBlackListCache.get(uid)
            if (cache != null) {
                return Resource.Success(cache)
            }
        }
        val response = followHttpService.checkIsBlacklist(uid)
        return when (response) {
            is Resource.Success ->
                 response.value.data?.let {
                    userInBlackListCache.put(uid, it)
                    Resource.Success(it)
                } ?: Resource.Failure(
                    CommonDataNullError())
            is Resource.Failure -> response
        }
    }

    override suspend fun follow(uid: Long, followed: Boolean, from: FollowOpFrom, scene: FromScene, extraId: Long?): Resource<ApiResponse<Any?>> {
        val resource = followHttpService.follow(
            FollowOpRequest(
                op = when(followed) {
                   true -> FollowOpType.FOLLOW.op
                   false -> FollowOpType.UN_FOLLOW.op
                },
                uid = uid,
                scene = scene.scene,
            )
        )
        // The cache and listeners change only after the server accepts the operation.
        if (resource is Resource.Success) {
            followCache.put(uid, followed)
            notifyFollowChanged(uid, followed)
        }
        return resource
    }

    override suspend fun getCachedBlacklist(uid: Long): Resource<Boolean>  {
        // Reads the follow cache, not the blacklist cache, and gives false for an absent entry
        // without any request.
        return Resource.Success(followCache.get(uid) ?: false)
    }

    override suspend fun getFollow(
        uid: Long,
        useCache: Boolean,
    ): Resource<Boolean> {
        if (useCache) {
            followCache.get(uid)?.let {
                return Resource.Success(it)
            }
        }
        return when (val response = followHttpService.getUserRelationShipOf(uid)) {
            is Resource.Success -> {
                // As in checkIsBlacklist, missing data yields a CommonDataNullError failure.
                response.value.data?.let {
                    followCache.put(uid, it.followed)
                    Resource.Success(it.followed)
                } ?: Resource.Failure(
                    CommonDataNullError())
            }
            is Resource.Failure -> response
        }
    }

    override fun clear() {
        userInBlackListCache.clear()
        followCache.clear()
    }


    private fun notifyFollowChanged(uid: Long, followed: Boolean) {
        // Passes dispatch a callback that calls onStateChanged with the uid and its new followed
        // state.
        dispatch {
            it.onStateChanged(uid, followed)
        }
    }

}
