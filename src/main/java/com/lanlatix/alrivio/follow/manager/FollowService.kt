package com.lanlatix.alrivio.follow.manager

import app.follow.data.UserInfo2
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.room.frame.RoomFrameListener
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom

/**
 * Follow and blacklist lookups backed by in-memory caches. The cache is written only on successful
 * responses, so a failed call never changes a cached value. A successful follow or unfollow
 * notifies RoomFrameListener observers through onStateChanged. Calling clear empties both caches
 * at once.
 */
interface FollowService : FrameManager<RoomFrameListener> {

    /**
     * 从黑名单中删除
     *
     * Cache:
     * - 会将缓存更新，黑名单状态更改为 false，并不真正删除缓存
     */
    suspend fun delBlacklist(uid: Long): Resource<Any?>

    /**
     * 添加到黑名单列表中
     *
     * Cache:
     * - 会将缓存更新，黑名单状态更改为 true
     */
    suspend fun addToBlacklist(uid: Long): Resource<Any?>

    /**
     * 获取关注状态
     *
     * @param set: 查询的目标用户集合
     * @param useCache: 是否使用缓存
     * @param omitCached: 如果已经有缓存数据，是否在返回结果列表中忽略缓存数据
     * @return 返回包含每个目标用户关注状态的Map
     */
    suspend fun getFollows(
        uid: Long,
        set: Set<Long>,
        useCache: Boolean = true,
        omitCached: Boolean = false
    ): Resource<Map<Long, Boolean>>

    /**
     * 获取黑名单列表
     *
     * Cache:
     * - 获取黑名单列表，会更新每个用户的缓存 uid -> true
     */
    suspend fun getBlacklist(): Resource<ApiResponse<List<UserInfo2>>>

    /**
     * 判断是否在黑名单中
     * @param uid 用户ID
     * @param useCache 是否使用缓存
     * Cache:
     * - 查询黑名单状态，会更新缓存
     */
    suspend fun checkIsBlacklist(uid: Long, useCache: Boolean): Resource<Boolean>

    /**
     * 关注或取关用户
     *
     * @param uid 目标用户ID
     * @param followed 是否关注
     * @param from 来源
     * @param scene 场景
     * @param extraId 额外ID
     * @return 返回关注操作的结果，Failure表示操作失败
     */
    suspend fun follow(
        uid: Long,
        followed: Boolean,
        from: FollowOpFrom,
        scene: FromScene = FromScene.INITIATIVE_FOLLOW,
        extraId: Long? = null,
    ): Resource<ApiResponse<Any?>>

    /**
     * 从关注缓存中读取关注状态，没有缓存时返回 false
     */
    suspend fun getCachedBlacklist(uid: Long): Resource<Boolean>

    /** 是否关注
     * @param uid 目标用户ID
     * @param useCache 是否使用缓存
     * Cache:
     * - 会更新缓存
     */
    suspend fun getFollow(uid: Long, useCache: Boolean = true): Resource<Boolean>
}
