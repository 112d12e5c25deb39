/*
 * Declares suspend operations for party activities, each returning a Resource that holds either a
 * server reply or a failure. Callers must run them inside a coroutine and branch on the outcome.
 * Most results wrap an ApiResponse; the official config call returns its data directly.
 */
package com.lanlatix.alrivio.party.manager

import party.activity.PartyActivityListRes
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribeInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface PartyActivityManager2 {
    suspend fun closeSquareActivity(activityId: Long): Resource<ApiResponse<Boolean>>

    suspend fun subscribeSquareActivity(activityId: Long, subscribe: Boolean): Resource<ApiResponse<Boolean>>

    suspend fun getSquareActivityList(): Resource<ApiResponse<PartyActivityListRes>>

    suspend fun getRoomActivityView(roomId: Long): Resource<ApiResponse<PartyActivityStatusInfo>>

    suspend fun getSquareActivityPreviewList(type: Int): Resource<ApiResponse<List<PartyActivityStatusInfo>>>

    /** useCache: a config fetched less than 10 minutes ago is answered from memory. */
    suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Resource<PartyActivityOfficialConfigRes>

    suspend fun updateSquareActivity(activityId: Long, info: PartyActivityConfigInfo): Resource<ApiResponse<Any>>

    suspend fun createSquareActivity(info: PartyActivityConfigInfo): Resource<ApiResponse<Any>>

    suspend fun getSquareActivityView(activityId: Long): Resource<ApiResponse<PartyActivitySubscribeInfo>>

    /**
     * Nullable, so readers must handle the case where no official config is held.
     */
    val config: PartyActivityOfficialConfigRes?
}
