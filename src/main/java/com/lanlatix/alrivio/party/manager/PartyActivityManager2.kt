package com.lanlatix.alrivio.party.manager

import party.activity.PartyActivityListRes
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribeInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

/**
 * Suspend API for party activity subscription, listing, config and publishing. Every call but
 * getOfficialConfig wraps its payload in ApiResponse inside Resource; getOfficialConfig returns
 * the config directly.
 */
interface PartyActivityManager2 {
    /**
     * 查询是否预约活动
     */
    suspend fun isSubscribed(activityId: Long): Resource<ApiResponse<Boolean>>

    /**
     * 设置预约状态
     */
    suspend fun setSubscribed(activityId: Long, subscribe: Boolean): Resource<ApiResponse<Boolean>>

    /**
     * 查询活动列表
     */
    suspend fun fetchPartyActivities(): Resource<ApiResponse<PartyActivityListRes>>

    /**
     * 查询我的活动预约状态
     */
    suspend fun getActivityStatus(activityId: Long): Resource<ApiResponse<PartyActivityStatusInfo>>


    /**
     * 活动列表
     */
    suspend fun getActivityList(type: Int): Resource<ApiResponse<List<PartyActivityStatusInfo>>>

    /**
     * 查询派对配置
     */
    suspend fun getOfficialConfig(forceFlush: Boolean): Resource<PartyActivityOfficialConfigRes>

    /**
     * 更新活动
     */
    suspend fun updateActivity(activityId: Long, config: PartyActivityConfigInfo): Resource<ApiResponse<Any>>

    /**
     * 发布活动
     */
    suspend fun publishActivity(config: PartyActivityConfigInfo): Resource<ApiResponse<Any>>

    /**
     * 查询我的预约信息
     */
    suspend fun getSubscribeInfo(activityId: Long): Resource<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * Nullable, so readers must handle having no official config.
     */
    val config: PartyActivityOfficialConfigRes?
}
