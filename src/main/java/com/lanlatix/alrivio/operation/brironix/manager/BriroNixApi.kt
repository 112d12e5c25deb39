/*
 * Declares the user-info contract: a fire-and-forget refresh, a suspend load that may read a
 * cache, a status query over many uids, a gift send, and two hooks taking a PkContributionListener
 * around service binding.
 */
package com.lanlatix.alrivio.operation.brironix.manager

import app.net.ApiResponse
import app.pk.listener.PkContributionListener
import app.ramadan.data.RamadanSendResult
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo

interface BriroNixApi {
  fun refreshUserBriroNixInfo(userId: Long)

  fun onServiceBound(listener: PkContributionListener)

  fun onServiceUnbound(listener: PkContributionListener)

  /**
   * true 走本地缓存。false请求接口
   */
  suspend fun getUserBriroNixInfo(userId: Long, useCache: Boolean): Resource<UserBriroNixInfo>

  suspend fun queryBriroNixStatuses(uids: List<Long>, source: Long): Resource<out ApiResponse<Any>>

  suspend fun sendBriroNix(giftId: Long, receiverId: Long, roomId: Long): Resource<out ApiResponse<RamadanSendResult>>
}
