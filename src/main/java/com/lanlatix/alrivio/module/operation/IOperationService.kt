/*
 * Declares the operation module's contract: nullable lookups that take a ViewModelStoreOwner,
 * three message callbacks, three suspend requests wrapped in Resource, a dialog trigger, an
 * enabled flag and init. It extends ModuleService with itself as the type argument.
 * OperationModule implements it by forwarding each call to its current service.
 */
package com.lanlatix.alrivio.module.operation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import anchor.data.AnchorMessage
import activity.reward.api.RewardDataSource
import app.net.ApiResponse
import app.recharge.entrance.RechargeEntranceProvider
import app.room.data.RoomDataSource
import banner.BannerStore
import banner.data.BannerSource
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import dialog.DialogViewModel
import bririvio.BriroNixRepository
import cpactivity.TopFamilyRoomItem
import java.util.EnumMap
import com.lanlatix.frame.base.Resource
import reward.RewardDetailApi
import session.SessionRepository
import chatai.ChatAIViewModel2

interface IOperationService: ModuleService<IOperationService> {

    /**
     * Each lookup returns a nullable result, and the fallback service returns null for all of
     * them, so callers must handle null.
     */
    fun getBannerViewModel(owner: ViewModelStoreOwner): RechargeEntranceProvider?

    fun getShowConfigViewModel(owner: ViewModelStoreOwner): RewardDataSource?

    fun getSquareViewModel(owner: ViewModelStoreOwner): RewardDetailApi?

    fun getPopupViewModel(owner: ViewModelStoreOwner): BannerSource?

    fun getPayViewModel(owner: ViewModelStoreOwner): RoomDataSource?

    fun getRoomListViewModel(owner: ViewModelStoreOwner): BriroNixRepository?

    fun getActivityViewModel(owner: ViewModelStoreOwner): ChatAIViewModel2?

    fun getHomeBannerViewModel(owner: ViewModelStoreOwner): SessionRepository?

    fun getDialogViewModel(owner: ViewModelStoreOwner): DialogViewModel?

    fun getSplashViewModel(owner: ViewModelStoreOwner): BannerStore?

    fun getBannerInfo(): BannerInfo?

    fun onMessageReceived(message: AnchorMessage)

    /**
     * sendMessage, onMessageReceived and onMessageSent all take the same AnchorMessage type and
     * return nothing; the fallback ignores them.
     */
    fun sendMessage(message: AnchorMessage)

    fun onMessageSent(message: AnchorMessage)

    /**
     * The fallback service answers these three suspend calls with Resource.Failure instead of
     * throwing, so callers must handle Failure.
     */
    suspend fun requestDetail(id: Long): Resource<TopFamilyRoomItem>

    /**
     * A failed request returns Failure rather than an empty ApiResponse, so check the Resource
     * before reading the payload.
     */
    suspend fun requestByKeys(keys: List<String>): Resource<ApiResponse<Any?>>

    /**
     * The result is an EnumMap keyed by BannerType, so its entries iterate in enum declaration
     * order, not in the order of the types list.
     */
    suspend fun fetchBannersByType(types: List<BannerType>): Resource<EnumMap<BannerType, List<BannerInfo>>>

    /**
     * type is an Int whose meaning is left to the implementing service; OperationModule passes it
     * on unchanged.
     */
    fun showDialog(fragmentManager: FragmentManager, type: Int, btnClick: () -> Unit)

    /**
     * false can mean the service reports itself off or that only the fallback is in place.
     */
    fun isEnabled(): Boolean

    fun init()
}
