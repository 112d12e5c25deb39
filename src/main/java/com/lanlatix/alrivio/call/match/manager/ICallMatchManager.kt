/*
 * Defines the contract for the call-match manager. It covers suspend calls that return Resource
 * for matching, config, order and peer-profile requests, synchronous getters for cached config
 * values, and listener registration.
 */
package com.lanlatix.alrivio.call.match.manager

import app.net.ApiResponse
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import app.lorsafen2.ChanceResponse as ConfigInfo
import app.lorsafen2.QueryMatchResponse
import app.lorsafen2.TakeOrderResponse as TakeOrderResult
import com.lanlatix.frame.base.Resource

interface ICallMatchManager {

    suspend fun fetchUserInfo(): Resource<UserInfo>

    suspend fun fetchConfig(): Resource<ConfigInfo>

    suspend fun fetchRecommendedUsers(orderId: Long): Resource<ApiResponse<QueryMatchResponse>>

    suspend fun fetchOrderDetail(orderId: Long): Resource<ApiResponse<Any>>

    suspend fun updateGender(gender: Gender, showMatchOrder: Boolean): Resource<Long>

    suspend fun takeOrder(orderId: String, userType: Int): Resource<TakeOrderResult>

    /**
     * In CallMatchManager these four getters return remaining match times, timeout, coin price and
     * interval, and they are zero until a config fetch succeeds.
     */
    fun getMatchStatus(): Int

    fun getStartTime(): Long

    fun getQueueSize(): Int

    fun getDuration(): Long

    fun addListener(listener: CallMatchListener)

    fun removeListener(listener: CallMatchListener)

}
