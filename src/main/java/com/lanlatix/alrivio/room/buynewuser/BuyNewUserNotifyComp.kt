/*
 * Schedules a coin-purchase bubble for recently registered users in a room. Because isImmediate is
 * true, the base class posts load after its random delay. Load returns early while the mic is on,
 * once a bubble was shown, or after the buy option was clicked. Otherwise it refreshes the wallet,
 * queues the coin effect video and, for a recent registration, observes the BUY_NEW_USER
 * decoration switch. An open switch posts showBubbleRunnable, which routes a fragment into the
 * bubble container. bubbleShown lives in the companion, so every instance shares it.
 */
package com.lanlatix.alrivio.room.buynewuser

import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.removeCallbacks as removeOnUi
import com.lanlatix.frame.util.runOnUiThreadDelayed as runOnUiDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import user.profile.DecorService
import app.download.types.DefaultResType
import wallet.BalanceProvider

class BuyNewUserNotifyComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>) :
    BaseRoomComp(lifecycleOwner) {
    /**
     * Returned from isImmediate, so the base class always takes its delayed-load branch.
     */
    private val enabled: Boolean = true
    override fun isImmediate(): Boolean {
        return enabled
    }

    private val fragmentContainer: IDynamicView<FragmentContainerView> by createLazy {
        BubbleContainerView(dynamicLayers, R.id.id_chat_room_buy_new_user_notify)
    }
    private val userDecorViewModel: DecorService? by createLazy {
        ProfileModule.getFollowViewModel(getViewModelStoreOwner())
    }
    /**
     * Scoped to the activity's ViewModelStore; the !! requires an attached activity when the
     * effect download first touches this property.
     */
    private val effectViewModel: EffectViewModel by createViewModelLazy(
        EffectViewModel::class,
        { getActivity()!!.viewModelStore },
        null
    )

    private val walletViewModel: BalanceProvider? by createLazy {
        WalletModule.getWalletViewModel(getViewModelStoreOwner())
    }


    override fun load() {
        if (isRoomBusy() || bubbleShown || RoomLocalService.buyNewClicked) return
        walletViewModel?.load()
        effectViewModel.downloadResource(
            getOssService().getUrl("/big_img/new/coin_effect_new.mp4"),
            TaskPriority.HIGH,
            resType = DefaultResType()
        )
        //新用户才需要显示
        val timestamp = ProfileModule.getSelfUserInfo()?.registerTs
        if (timestamp != null && TimeUtils.isRecent(timestamp)) {
            userDecorViewModel?.getDecoration(
                ProfileModule.getSelfUserId(),
                DecorType.BUY_NEW_USER, false
            )?.observe(getLifecycleOwner()) {
                when (it) {
                    is Resource.Success -> {
                        val data = it.data
                        // A closed switch, or a decoration of another type, schedules nothing;
                        // Failure and other states are ignored as well.
                        if (data !is CommonSwitchDecor || !data.isOpen()) {
                            return@observe
                        }
                        // Waits 30000 ms; onDestroy removes this runnable if it is still pending.
                        runOnUiDelayed(showBubbleRunnable, 30000)

                    }

                    is Resource.Failure -> {

                    }

                    else -> {}
                }
            }
        }
    }

    private val showBubbleRunnable: Runnable by createLazy {
        Runnable {
            // A zero or negative coin balance returns before bubbleShown is set, so a later load
            // can try again.
            if (WalletModule.getBalance(Currency.Coin) <= 0) {
                return@Runnable
            }
            fragmentContainer.withView {
                val fragment =
                    Router.create("/room/buy_new_user_coins_notify") as BaseFragment?

                if (fragment != null && isActive()) {
                    // commitAllowingStateLoss lets the replace go through after the host's state
                    // was saved, instead of throwing.
                    getFragmentManager().beginTransaction()
                        .replace(it.id, fragment, "buy_new_user_coins_notify")
                        .commitAllowingStateLoss()
                }
            }
            // Set once the balance check passes, whether or not the fragment was committed; after
            // that, every later load returns early.
            bubbleShown = true
        }
    }

    private fun isRoomBusy(): Boolean {
        return RoomModule.isMicEnabled()
    }


    override fun onDestroy() {
        super.onDestroy()
        removeOnUi(showBubbleRunnable)
    }

    companion object {
        private var bubbleShown = false
    }
}
