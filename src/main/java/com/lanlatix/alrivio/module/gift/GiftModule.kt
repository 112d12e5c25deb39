/*
 * Exposes the gift feature as a singleton IGiftService that forwards every call to the service
 * held by BaseDynamicModule. createService supplies the implementation used while the module is
 * absent. That implementation returns null, false or an empty list, does nothing for commands, and
 * makes each suspend fetch return Resource.Failure with AABModuleNotInitError instead of throwing.
 * Only getViewModel and fetchGiftDetail call requestInstall before delegating; the other members
 * just forward.
 */
package com.lanlatix.alrivio.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.profile.data.GiftWallData as GiftDetail
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.JackpotAmountInfo as JackpotRankInfo
import com.lanlatix.alrivio.module.gift.data.JackpotRankType
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import app.net.ApiResponse
import app.gift.panel.GiftPanelViewModel2
import com.lanlatix.frame.base.Resource

object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {
    /**
     * Feature name "gift" given to the base module.
     */
    override val featureName: String get() = "gift"

    // Stand-in used while the gift module is not installed.
    override fun createService(): IGiftService {
        return object : IGiftService {
            override fun getService(): IGiftService? = null

            /**
             * Returning null means callers of getViewModel must handle an absent panel model.
             */
            override fun getViewModel(owner: ViewModelStoreOwner): GiftPanelViewModel2? = null

            override fun refreshGifts() {
            }

            override fun setShowFloatingGift(show: Boolean) {
            }

            override val isGiftEnabled: Boolean
                get() = false

            override suspend fun fetchGiftDetail(id: Long): Resource<ApiResponse<GiftDetail>> {
                // Each suspend fetch in this object fails with the same error, so callers branch
                // on Resource.Failure rather than catching an exception.
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun release() {
            }

            override suspend fun fetchGiftsByIds(id: Set<Long>): Resource<List<GiftInfo>> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override fun onSendGiftNotify(sendGiftNotify: SendGiftNotify2, needRank: Boolean) {
            }

            override fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType> = emptyList()

            override fun resetState() {
            }

            override fun updateUserList(uid: Long, cache: List<RoomLimitTimeGiftData>?) {
            }

            override suspend fun fetchGiftInfo(id: Long): Resource<GiftInfo> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchJackpotRank(
                uid: Long,
                rankType: JackpotRankType,
            ): Resource<JackpotRankInfo> {
                return Resource.Failure(AABModuleNotInitError())
            }
        }
    }

    override fun getViewModel(owner: ViewModelStoreOwner): GiftPanelViewModel2? {
        // Asks for installation first, but the returned value still comes from the current
        // service, which is null in the fallback.
        requestInstall()
        return service.getViewModel(owner)
    }

    override fun refreshGifts() {
        // No install request here, and against the fallback this does nothing.
        service.refreshGifts()
    }

    override fun setShowFloatingGift(show: Boolean) {
        service.setShowFloatingGift(show)
    }

    override val isGiftEnabled: Boolean
        get() = service.isGiftEnabled

    override suspend fun fetchGiftDetail(id: Long): Resource<ApiResponse<GiftDetail>> {
        // Same install request as getViewModel; with the fallback the result is Resource.Failure.
        requestInstall()
        return service.fetchGiftDetail(id)
    }

    override fun release() {
        service.release()
    }

    override suspend fun fetchGiftsByIds(id: Set<Long>): Resource<List<GiftInfo>> {
        // Does not request installation, so under the fallback it returns Resource.Failure.
        return service.fetchGiftsByIds(id)
    }

    override fun onSendGiftNotify(sendGiftNotify: SendGiftNotify2, needRank: Boolean) {
        service.onSendGiftNotify(sendGiftNotify, needRank)
    }

    override fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType> {
        return service.getGiftPageTypes(gift)
    }

    override fun resetState() {
        service.resetState()
    }

    override fun updateUserList(uid: Long, cache: List<RoomLimitTimeGiftData>?) {
        // Passes the cache through unchanged, including null.
        service.updateUserList(uid, cache)
    }

    override suspend fun fetchGiftInfo(giftId: Long): Resource<GiftInfo> {
        return service.fetchGiftInfo(giftId)
    }

    override suspend fun fetchJackpotRank(
        uid: Long,
        rankType: JackpotRankType,
    ): Resource<JackpotRankInfo> {
        return service.fetchJackpotRank(uid, rankType)
    }
}
