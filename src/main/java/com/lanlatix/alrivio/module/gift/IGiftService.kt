/*
 * Defines the gift feature contract that GiftModule implements and forwards, extending
 * ModuleService typed to itself. Plain calls cover the panel view model, refresh, state and
 * notifications. Suspend fetches wrap their results in Resource, so a failure comes back as a
 * value.
 */
package com.lanlatix.alrivio.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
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

interface IGiftService : ModuleService<IGiftService> {

    /**
     * Nullable: the fallback in GiftModule returns null.
     */
    fun getViewModel(owner: ViewModelStoreOwner): GiftPanelViewModel2?

    fun refreshGifts()

    /**
     * 是否显示飘屏礼物
     */
    fun setShowFloatingGift(show: Boolean)

    /**
     * Read-only; false in the fallback implementation.
     */
    val isGiftEnabled: Boolean

    suspend fun fetchGiftDetail(id: Long): Resource<ApiResponse<GiftDetail>>

    /**
     * 释放资源
     */
    fun release()

    /**
     * 根据礼物ID获取礼物列表
     */
    suspend fun fetchGiftsByIds(id: Set<Long>): Resource<List<GiftInfo>>

    fun onSendGiftNotify(sendGiftNotify: SendGiftNotify2, needRank: Boolean)

    /**
     * 获取礼物的页面类别
     */
    fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType>

    fun resetState()

    fun updateUserList(uid: Long, cache: List<RoomLimitTimeGiftData>?)

    suspend fun fetchGiftInfo(giftId: Long): Resource<GiftInfo>

    /**
     * Returns JackpotAmountInfo, imported under the alias JackpotRankInfo.
     */
    suspend fun fetchJackpotRank(uid: Long, rankType: JackpotRankType): Resource<JackpotRankInfo>
}
