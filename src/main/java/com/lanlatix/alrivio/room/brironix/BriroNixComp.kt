/*
 * BriroNixComp is a room component that may open a dialog once per day when it loads. load() first
 * reads the timestamp stored in BriroNixLocalService and stops if the day difference from now is
 * 0. Otherwise it observes getGiftWishes for the current user. A dialog opens only for a Success
 * result whose giftWishes list is non-empty and whose status equals BriroNixStatus.UnWish.
 * showBriroNixDialog writes the timestamp that load() later reads, which ties the two methods
 * together through that stored value.
 */
package com.lanlatix.alrivio.room.brironix

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.brironix.data.BriroNixLocalService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import bririvio.BriroNixRepository
import java.util.Date

class BriroNixComp(lifecycleOwner: LifecycleOwner) : BaseRoomComp(lifecycleOwner) {
    /**
     * This is nullable, and every use is chained with ?., so a null repository makes load()
     * request and observe nothing.
     */
    private val briroNixViewModel: BriroNixRepository? by createLazy { OperationModule.getRoomListViewModel(requireHostActivity()) }
    private val enabled: Boolean = true

    /**
     * enabled is a constant true, so this always returns true.
     */
    override fun isImmediate(): Boolean = enabled

    override fun load() {
        // The gift wish dialog is shown at most once a day
        if (BriroNixLocalService.showBriroNixTime > 0) {
            val dayDiff = TimeUtils.getDayDiff(Date(), Date(BriroNixLocalService.showBriroNixTime))
            // Only a difference of exactly 0 suppresses the request; any other value falls through
            // to fetching.
            if (dayDiff == 0) return
        }
        // The observer is bound to lifecycleOwner, and each emission is judged on its own; Failure
        // and other states are ignored.
        briroNixViewModel?.getGiftWishes(ProfileModule.getSelfUserId(), false)?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // return@observe leaves only this emission's lambda, not load().
                    if (it.value.giftWishes.isEmpty()) return@observe
                    if (it.value.status == BriroNixStatus.UnWish.status) {
                        showBriroNixDialog(it.value)
                    }
                }

                is Resource.Failure -> {}
                else -> {}
            }
        }
    }

    fun showBriroNixDialog(briroNixInfo: UserBriroNixInfo) {
        // The time is stored before the router lookup, so it is recorded even if no fragment comes
        // back.
        BriroNixLocalService.showBriroNixTime = System.currentTimeMillis()
        (Router.getFragment("/operation/gift_wish") as BaseDialogFragment?)?.also {
            // Arguments are attached before show(); the fragment receives the user id under
            // extra_uid and the info object, which must be Parcelable, under extra_gift_wish_info.
            it.arguments = Bundle().also { bundle ->
                bundle.putLong("extra_uid", ProfileModule.getSelfUserId())
                bundle.putParcelable("extra_gift_wish_info", briroNixInfo)
            }
        }?.show(getFragmentManager())
    }

}
