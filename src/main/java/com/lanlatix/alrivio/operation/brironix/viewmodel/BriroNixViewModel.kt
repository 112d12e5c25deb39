/*
 * Exposes gift-wish operations to the UI as LiveData. Each request builds a fresh ResultLiveData,
 * launches a coroutine in the base scope that calls the manager from getBriroNixManager, and emits
 * the outcome. Contribution updates arrive through the listener callback and are pushed into the
 * shared wishCounts stream. The instance passes itself to the manager when constructed and again
 * when cleared.
 */
package com.lanlatix.alrivio.operation.brironix.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import com.lanlatix.alrivio.module.level.data.VipBlockType
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.operation.brironix.manager.getBriroNixManager
import bririvio.BriroNixRepository
import app.pk.listener.PkContributionListener
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch

class BriroNixViewModel : BaseViewModel(), BriroNixRepository, PkContributionListener {
    /**
     * Declared as read-only LiveData but written through emit in onContributionsChanged; it holds
     * no value until the first contribution map arrives.
     */
    private val wishCounts: LiveData<Map<Long, Int>> = MutableLiveData()

    init {
        // Hands this instance to the manager during construction; onCleared makes the matching
        // onServiceBound call.
        getBriroNixManager().onServiceUnbound(this)
    }

    override fun getWishCounts(): LiveData<Map<Long, Int>> {
        return wishCounts
    }

    override fun getGiftWishes(
        uid: Long,
        enforceUpdate: Boolean
    ): LiveData<Resource<UserBriroNixInfo>> =
        ResultLiveData<Resource<UserBriroNixInfo>>().also {
            // Every call returns its own ResultLiveData, so repeated calls each run a separate
            // manager lookup with enforceUpdate forwarded unchanged.
            scope.launch {
                it.emit(
                    getBriroNixManager().getUserBriroNixInfo(uid, enforceUpdate)
                )
            }
        }

    override fun onContributionsChanged(map: HashMap<Long, Int>) {
        // Queued on the main thread (not posted), so no count update is dropped.
        getWishCounts().emit(map, async = false)
    }

    override fun onCleared() {
        super.onCleared()
        getBriroNixManager().onServiceBound(this)
    }

    /**
     * 发送礼物心愿
     */
    fun sendBriroNix(
        giftId: Long,
        receiver: Long,
        roomId: Long
    ): LiveData<Resource<Int>> = ResultLiveData<Resource<Int>>().also {
        scope.launch {
            val result = getBriroNixManager().sendBriroNix(
                giftId = giftId,
                receiverId = receiver,
                roomId = roomId
            )
            when (result) {
                is Resource.Success -> {
                    // Falls back to 1 when the response has no data or no count, so data == null
                    // yields Success(1).
                    val wishCount = result.value.data?.count ?: 1
                    it.emit(Resource.Success(wishCount))
                }

                is Resource.Failure -> {
                    // The mapped failure is emitted before any dialog handling, so observers get
                    // the error even when no dialog can be shown.
                    it.emit(
                        Resource.Failure(GiftErrorMapper.mapError(result.error))
                    )
                    // Only the VIP gift limit code opens the VIP guide; any other failure ends
                    // after the emit.
                    if (result.error.serverCode == ServerCode.VIP_GIFT_LIMIT.code) {
                        val fragmentActivity =
                            AppUtil.currentActivity() as? FragmentActivity ?: return@launch
                        val havingFragmentActivity =
                            fragmentActivity.supportFragmentManager ?: return@launch
                        (Router.get("/vip_guide") as BaseDialogFragment?)?.apply {
                            arguments = Bundle().apply {
                                putInt("extra_block_type", VipBlockType.SendVipGift.type)
                            }
                        }?.show(havingFragmentActivity)
                    }
                }
            }
        }
    }

    /**
     * 设置我的礼物心愿
     */
    fun setMyBriroNix(
        giftIds: List<Long>
    ): LiveData<Resource<Any>> = ResultLiveData<Resource<Any>>().also {
        scope.launch {
            // Without a room owner the source falls back to 0L.
            val receiverUid = RoomModule.getOwnerUid() ?: 0L
            // The gift ids are passed as uids, with the owner uid as source.
            val result = getBriroNixManager().queryBriroNixStatuses(
                uids = giftIds,
                source = receiverUid
            )
            when (result) {
                is Resource.Failure -> {
                    it.emit(result)
                }

                is Resource.Success -> {
                    // Emits true instead of the manager's value, so callers only learn that the
                    // call succeeded.
                    it.emit(Resource.Success(true))
                }
            }
        }
    }
}
