/*
 * A singleton that is both the dynamic module wrapper and the IOperationService facade that
 * callers use. Every interface method calls getService() at call time and forwards to it, so the
 * same call reaches the real service once the base module supplies one. Until then createService
 * supplies a fallback that returns null, does nothing, or returns Failure. Five of the lookups
 * call requestInstall() before forwarding; the other five lookups and the remaining methods only
 * forward.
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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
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

object OperationModule : BaseDynamicModule<IOperationService>(IOperationService::class), IOperationService {
    /** Callers that name the module's instance reach this object. */
    val instance: OperationModule get() = this

    // Fallback service used while the module is not initialized.
    override fun createService(): IOperationService = object : IOperationService {
        // All ten fallback lookups return null without touching owner.
        override fun getBannerViewModel(owner: ViewModelStoreOwner): RechargeEntranceProvider? = null

        override fun getShowConfigViewModel(owner: ViewModelStoreOwner): RewardDataSource? = null

        override fun getSquareViewModel(owner: ViewModelStoreOwner): RewardDetailApi? = null

        override fun getPopupViewModel(owner: ViewModelStoreOwner): BannerSource? = null

        override fun getPayViewModel(owner: ViewModelStoreOwner): RoomDataSource? = null

        override fun getRoomListViewModel(owner: ViewModelStoreOwner): BriroNixRepository? = null

        override fun getActivityViewModel(owner: ViewModelStoreOwner): ChatAIViewModel2? = null

        override fun getHomeBannerViewModel(owner: ViewModelStoreOwner): SessionRepository? = null

        override fun getDialogViewModel(owner: ViewModelStoreOwner): DialogViewModel? = null

        override fun getSplashViewModel(owner: ViewModelStoreOwner): BannerStore? = null

        override fun getBannerInfo(): BannerInfo? = null

        // The fallback drops messages, so nothing sent before initialization is queued or
        // replayed.
        override fun onMessageReceived(message: AnchorMessage) {}

        override fun sendMessage(message: AnchorMessage) {}

        override fun onMessageSent(message: AnchorMessage) {}

        // Each of the three suspend calls builds a new AABModuleNotInitError per call and returns
        // at once without suspending.
        override suspend fun requestDetail(id: Long): Resource<TopFamilyRoomItem> {
            return Resource.Failure(AABModuleNotInitError())
        }

        override suspend fun requestByKeys(keys: List<String>): Resource<ApiResponse<Any?>> {
            return Resource.Failure(AABModuleNotInitError())
        }

        override suspend fun fetchBannersByType(types: List<BannerType>): Resource<EnumMap<BannerType, List<BannerInfo>>> {
            return Resource.Failure(AABModuleNotInitError())
        }

        // The fallback never shows anything, so btnClick is never invoked while it is in place.
        override fun showDialog(fragmentManager: FragmentManager, type: Int, btnClick: () -> Unit) {}

        // The fallback reports itself as disabled.
        override fun isEnabled(): Boolean = false

        // The fallback's init does nothing, so OperationModule.init() before initialization has no
        // effect and is not retried here.
        override fun init() {}

        // The fallback's own getService returns null.
        override fun getService(): IOperationService? = null
    }

    /**
     * A fixed feature name supplied to the base module.
     */
    override val featureName: String get() = "operation"

    /**
     * This lookup forwards without calling requestInstall, unlike getShowConfigViewModel below.
     */
    override fun getBannerViewModel(owner: ViewModelStoreOwner): RechargeEntranceProvider? {
        return getService().getBannerViewModel(owner)
    }

    /**
     * requestInstall runs first, but the lookup still uses whatever getService() returns right
     * after it; if that is still the fallback, the result is null.
     */
    override fun getShowConfigViewModel(owner: ViewModelStoreOwner): RewardDataSource? {
        requestInstall()
        return getService().getShowConfigViewModel(owner)
    }

    override fun getSquareViewModel(owner: ViewModelStoreOwner): RewardDetailApi? {
        return getService().getSquareViewModel(owner)
    }

    /**
     * Calls requestInstall before forwarding, like getShowConfigViewModel.
     */
    override fun getPopupViewModel(owner: ViewModelStoreOwner): BannerSource? {
        requestInstall()
        return getService().getPopupViewModel(owner)
    }

    override fun getPayViewModel(owner: ViewModelStoreOwner): RoomDataSource? {
        return getService().getPayViewModel(owner)
    }

    /**
     * Calls requestInstall before forwarding, like getShowConfigViewModel.
     */
    override fun getRoomListViewModel(owner: ViewModelStoreOwner): BriroNixRepository? {
        requestInstall()
        return getService().getRoomListViewModel(owner)
    }

    override fun getActivityViewModel(owner: ViewModelStoreOwner): ChatAIViewModel2? {
        return getService().getActivityViewModel(owner)
    }

    /**
     * Calls requestInstall before forwarding, like getShowConfigViewModel.
     */
    override fun getHomeBannerViewModel(owner: ViewModelStoreOwner): SessionRepository? {
        requestInstall()
        return getService().getHomeBannerViewModel(owner)
    }

    override fun getDialogViewModel(owner: ViewModelStoreOwner): DialogViewModel? {
        return getService().getDialogViewModel(owner)
    }

    /**
     * Calls requestInstall before forwarding, like getShowConfigViewModel.
     */
    override fun getSplashViewModel(owner: ViewModelStoreOwner): BannerStore? {
        requestInstall()
        return getService().getSplashViewModel(owner)
    }

    override fun getBannerInfo(): BannerInfo? {
        return getService().getBannerInfo()
    }

    override fun onMessageReceived(message: AnchorMessage) {
        getService().onMessageReceived(message)
    }

    override fun sendMessage(message: AnchorMessage) {
        getService().sendMessage(message)
    }

    override fun onMessageSent(message: AnchorMessage) {
        getService().onMessageSent(message)
    }

    /**
     * getService() is resolved before the suspend call starts; a service swap during the request
     * does not redirect it.
     */
    override suspend fun requestDetail(id: Long): Resource<TopFamilyRoomItem> {
        return getService().requestDetail(id)
    }

    override suspend fun requestByKeys(keys: List<String>): Resource<ApiResponse<Any?>> {
        return getService().requestByKeys(keys)
    }

    override suspend fun fetchBannersByType(types: List<BannerType>): Resource<EnumMap<BannerType, List<BannerInfo>>> {
        return getService().fetchBannersByType(types)
    }

    /**
     * Forwarded as is; with the fallback the dialog never appears.
     */
    override fun showDialog(fragmentManager: FragmentManager, type: Int, btnClick: () -> Unit) {
        getService().showDialog(fragmentManager, type, btnClick)
    }

    override fun isEnabled(): Boolean {
        return getService().isEnabled()
    }

    /**
     * Forwards to the current service, so it only has effect once a real service is in place.
     */
    override fun init() {
        getService().init()
    }
}
