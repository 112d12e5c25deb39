/*
 * Declares the gift module's contract as a FrameManager over GiftView. Every suspend method except
 * fetchVideoSize returns a Resource, and the server actions nest an ApiResponse inside it, so
 * callers unwrap two layers before reaching any payload. The non-suspend methods either return
 * plain values at once, such as getRoomGiftMap and getGiftPageTypes, or return nothing, such as
 * getGifts, updateGiftPanel and previewGift.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.effect.EffectSaveResource
import app.gift.ActivityBannerItemData as GiftBanner
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import app.gift.GiftSubTab as GiftTab
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import app.net.ApiResponse
import app.gift.GuardianListGiftValueRes
import gift.listener.GiftView
import com.lanlatix.frame.base.Resource

/**
 * 礼物模块
 */
interface GiftManager2 : FrameManager<GiftView> {

    /**
     * Suspends and wraps the result in Resource, so callers must check for failure before reading
     * the GiftInfo.
     */
    suspend fun getGiftById(giftId: Long): Resource<GiftInfo>
    /**
     * Ids arrive as a set despite the parameter name, so a duplicate id cannot be requested twice
     * in one call.
     */
    suspend fun getGiftsByIds(giftType: MutableSet<Long>): Resource<List<GiftInfo>>

    /**
     * Both parameters have defaults, so a bare getGifts() call passes show = false and pageType =
     * null.
     */
    fun getGifts(show: Boolean = false, pageType: GiftPageType? = null)

    fun updateGiftPanel(notify: SendGiftNotify2, show: Boolean)

    /**
     * Elements of the list may be null, so implementations must skip or handle null entries.
     */
    fun updateRoomGifts(roomId: Long, giftRandomList: List<RoomLimitTimeGiftData?>)

    fun previewGift(gift: GiftInfo)

    fun clearGiftSelection()

    fun getRoomGiftMap(roomId: Long): MutableMap<Long, RoomLimitTimeGiftData>

    /**
     * One gift can map to several page types, so the result is a list rather than a single
     * GiftPageType.
     */
    fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType>

    /**
     * The list inside Resource is itself nullable, so callers must handle a null list as well as
     * a failed result.
     */
    suspend fun loadGiftBanners(): Resource<List<GiftBanner>?>
    suspend fun loadGiftTabs(): Resource<List<GiftTab>?>

    /**
     * The TaskPriority is passed in by the caller rather than fixed here, so each caller chooses
     * how urgent its effect download is.
     */
    suspend fun downloadGiftEffect(gift: GiftInfo, priority: TaskPriority): Resource<EffectSaveResource>

    /**
     * Returns a bare nullable VideoSize rather than Resource, so callers get no error detail.
     */
    suspend fun fetchVideoSize(url: String, width: Int, height: Int): VideoSize?

    suspend fun fetchUserInteractionGift(
        roomId: Int,
        type: InteractionGiftType,
        reset: Boolean
    ): Resource<UserInteractionGiftData?>

    /**
     * 送礼接口
     */
    suspend fun sendGifts(
        toUids: MutableSet<Long>,
        gift: GiftInfo?,
        num: Int,
        comboCount: Int
    ): Resource<ApiResponse<Any?>>

    /**
     * The payload inside ApiResponse is itself nullable, so a successful Resource can still carry
     * no GuardianListGiftValueRes.
     */
    suspend fun queryGiftResult(comboData: GiftComboData): Resource<ApiResponse<GuardianListGiftValueRes?>>

    suspend fun requestGiftList(roomId: Long): Resource<ApiResponse<Any?>>

    suspend fun claimGiftReward(
        roomId: Long,
        id: Long
    ): Resource<ApiResponse<Any?>>

    /**
     * Only type is required; name, url and fileId may each be null.
     */
    suspend fun sendCustomGift(
        type: Int,
        name: String?,
        url: String?,
        fileId: Long?
    ): Resource<ApiResponse<Any?>>
}
