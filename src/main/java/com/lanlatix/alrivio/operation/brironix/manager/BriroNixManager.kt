/*
 * Serves user info from a timeout LRU cache backed by an HTTP service, and reports status changes
 * to PkContributionListener listeners as one-entry uid-to-status maps. Info fetched over HTTP is
 * cached and reported. Pushed updates on the subscribed uri are handled only for the current room
 * owner, and are reported only when the cached status differs. A volatile flag records a
 * function-not-open error so that later loads fail at once without a request.
 */
package com.lanlatix.alrivio.operation.brironix.manager

import app.net.ApiResponse
import app.pk.listener.PkContributionListener
import app.ramadan.RamadanGiftApi
import app.ramadan.data.BriroNixStatusUpdate
import app.ramadan.data.RamadanAddRequest
import app.ramadan.data.RamadanSendRequest
import app.ramadan.data.RamadanSendResult
import com.lanlatix.frame.base.Resource
import activity.error.mapServerError
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.module.room.RoomModule
import kotlinx.coroutines.launch

internal class BriroNixManager : BaseFrame<PkContributionListener>(), BriroNixApi {
    private val briroNixHttpService by lazy { App.instance().networkService.createService(RamadanGiftApi::class.java) }
    private val userBriroNixInfoCache by lazy { TimeoutLruCache<Long, UserBriroNixInfo>() }
    @Volatile
    private var functionNotOpen = false
    /**
     * Drops null payloads in filter, so onReceive always gets an update.
     */
    private val briroNixUpdateListener = object : UriSubscriber<BriroNixStatusUpdate>() {
      override val uri: String = "GIFT_WISH_UPDATE_NOTIFY"

      override fun filter(update: BriroNixStatusUpdate?): Boolean {
          return update != null
        }

      override fun onReceive(data: BriroNixStatusUpdate) {
          if (RoomModule.getOwnerUid() == data.ownerUid) {
              handleStatusUpdate(data)
          }
        }
    }

    init {
        App.instance().networkService.subscribe(briroNixUpdateListener)
    }

    /**
     * Cache holds status 1 for uid 5: an update to 1 returns early; an update to 2 stores 2 and
     * notifies {5=2}. An uncached uid skips the store but is still notified.
     */
    private fun handleStatusUpdate(update: BriroNixStatusUpdate) {
        if (userBriroNixInfoCache.get(update.uid)?.status == update.status) return
        userBriroNixInfoCache.get(update.uid)?.status = update.status
        notifyBriroNixStatus(update.uid, update.status)
    }

    /**
     * The result is discarded, so callers learn of it only through the notification a successful
     * load sends.
     */
    override fun refreshUserBriroNixInfo(uid: Long) {
        launch { getUserBriroNixInfo(uid, false) }
    }

    override fun onServiceBound(listener: PkContributionListener) {
      removeListener(listener)
    }

    override fun onServiceUnbound(listener: PkContributionListener) {
      addListener(listener)
    }

    override suspend fun queryBriroNixStatuses(uids: List<Long>, sourceUid: Long): Resource<out ApiResponse<Any>> {
        return briroNixHttpService.addMyRamadanGift(RamadanAddRequest(nums = uids, source = sourceUid))
    }

    override suspend fun getUserBriroNixInfo(uid: Long, useCache: Boolean): Resource<UserBriroNixInfo> {
        // Checked before the cache, so once set even cached entries are no longer returned.
        if (functionNotOpen) return Resource.Failure(CommonFunctionNoOpenError())
        if (useCache) {
            userBriroNixInfoCache.get(uid)?.let {
                return Resource.Success(it)
            }
        }
        val result = briroNixHttpService.getUserRamadanInfo(uid)
        return when (result) {
            is Resource.Success -> {
                functionNotOpen = false
                // Unwraps the ApiResponse body, which may be null.
                val wishInfo = result.data.data
              // A null body or empty giftWishes is neither cached nor notified and becomes
              // CommonDataNullError.
              if (wishInfo != null && wishInfo.giftWishes.isNotEmpty()) {
                  userBriroNixInfoCache.put(uid, wishInfo)
                  notifyBriroNixStatus(uid, wishInfo.status)
                  return Resource.Success(wishInfo)
              }
              Resource.Failure(CommonDataNullError())
          }

            is Resource.Failure -> {
                val mappedError = mapServerError(result.error)
                // Only this mapped error sets the flag; other failures leave it as it was.
                if (mappedError is CommonFunctionNoOpenError) {
                    functionNotOpen = true
                }
                Resource.Failure(mappedError)
            }
        }
    }

    override suspend fun sendBriroNix(giftId: Long, receiverId: Long, roomId: Long): Resource<out ApiResponse<RamadanSendResult>> {
        return briroNixHttpService.sendRamadanGift(RamadanSendRequest(giftId = giftId, toUid = receiverId, roomId = roomId))
    }

    /**
     * Wraps one uid and status in a new map and passes it to listeners through dispatch.
     */
    private fun notifyBriroNixStatus(uid: Long, status: Int) {
      val map = hashMapOf(uid to status)
      dispatch { it.onContributionsChanged(map) }
    }
}
