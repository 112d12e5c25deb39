/*
 * Implements the gift service mostly by delegating to the shared gift manager, and calls the gift
 * HTTP API directly for gift-wall and jackpot data. Profile data supplies the current user's
 * region and id. Suspend calls return Resource values, and the jackpot call unwraps the API
 * response itself.
 */
package com.lanlatix.alrivio.gift

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.gift.api.GiftApi
import app.gift.panel.GiftPanelViewModel2
import app.net.ApiResponse
import com.lanlatix.frame.locale.country.Region
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.alrivio.module.gift.IGiftService
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import app.profile.data.GiftWallData as GiftWallInfo
import com.lanlatix.alrivio.module.gift.data.JackpotAmountInfo
import com.lanlatix.alrivio.module.gift.data.JackpotRankType
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.frame.base.Resource

class GiftServiceImpl : IGiftService {
    /**
     * Created on first access, so App.instance's network service must be ready before the first
     * HTTP-backed call.
     */
    private val giftHttpService: GiftApi by lazy {
        App.instance.networkService.create(GiftApi::class.java)
    }

    override fun getViewModel(owner: ViewModelStoreOwner): GiftPanelViewModel2 {
        // ViewModelProvider returns the GiftViewModel already held by the owner's ViewModelStore
        // and uses the factory only the first time, so repeated calls with one owner share one
        // instance.
        return ViewModelProvider(owner, GiftViewModelFactory()).get(GiftViewModel::class.java)
    }

    override fun refreshGifts() {
        GiftLocalService.clearRecentGiftIds()
    }
    override fun setShowFloatingGift(show: Boolean) {
        getGiftManager().defaultShowGiftPage(show)
    }
    override val isGiftEnabled: Boolean get() {
        // Null user info gives a null region, which is not in the list, so gifting reads as
        // disabled until the profile is loaded.
        return ProfileModule.instance.getSelfUserInfo()?.region in listOf(Region.IN.region, Region.TR.region)
    }
    override suspend fun fetchGiftDetail(userId: Long): Resource<ApiResponse<GiftWallInfo>> {
        return giftHttpService.getGiftWall(userId)
    }
    override fun release() {
        getGiftManager().clear()
    }
    override suspend fun fetchGiftsByIds(ids: Set<Long>): Resource<List<GiftInfo>> {
        // Copies the set into a mutable one to match the manager's parameter type.
        return getGiftManager().getGiftsByIds(ids.toMutableSet())
    }

    override fun getService(): IGiftService {
        return this
    }
    override fun onSendGiftNotify(sendGiftNotify: SendGiftNotify2, isSkipTop: Boolean) {
        getGiftManager().updateGiftPanel(sendGiftNotify, isSkipTop)
    }
    override fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType> {
        return getGiftManager().getGiftPageTypes(gift)
    }
    override fun resetState() {
        getGiftManager().clearGiftSelection()
    }
    override fun updateUserList(roomId: Long, limitTimes: List<RoomLimitTimeGiftData>?) {
        // A null list is passed on as an empty list.
        getGiftManager().updateRoomGifts(roomId, limitTimes ?: emptyList())
    }
    override suspend fun fetchGiftInfo(id: Long): Resource<GiftInfo> {
        return getGiftManager().getGiftById(id)
    }
    override suspend fun fetchJackpotRank(roomId: Long, jackpotType: JackpotRankType): Resource<JackpotAmountInfo> {
        val selfUid = ProfileModule.instance.getSelfUserId()
        // The jackpot type is sent as its numeric type field, along with the current user's id.
        val rank = giftHttpService.getJackpotAmount(roomId, jackpotType.type, selfUid)
        // A successful response whose data is null becomes a default JackpotAmountInfo rather than
        // a failure, and errors pass through unchanged.
        return when (rank) {
            is Resource.Success -> Resource.Success(rank.data.data ?: JackpotAmountInfo())
            is Resource.Failure -> Resource.Failure(rank.error)
        }
    }
}
