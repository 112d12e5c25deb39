package com.lanlatix.alrivio.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import app.follow.api2.FollowViewApi
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource

/**
 * 关注服务接口
 */
interface IFollowService : ModuleService<IFollowService> {

    /** Whether userId is in my blacklist (from the cache first when useCache). */
    suspend fun checkInBlackList(userId: Long, useCache: Boolean): Resource<Boolean>

    /** 批量查询是否已关注: uid -> followed */
    suspend fun isUsersFollowed(userIds: Set<Long>): Resource<Map<Long, Boolean>>

    suspend fun removeFromBlackList(userId: Long): Resource<Any?>

    suspend fun addToBlackList(userId: Long): Resource<Any?>

    /** 清除关注缓存（退出登录） */
    fun clearFollows()

    /** 是否有新粉丝 */
    suspend fun showNewFans(): Resource<Boolean>

    /** The follow view model of this owner (one per owner); null while the follow feature is not installed. */
    fun getFollowViewModel(owner: ViewModelStoreOwner): FollowViewApi?
}
