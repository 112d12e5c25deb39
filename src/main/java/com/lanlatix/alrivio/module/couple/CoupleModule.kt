/*
 * Exposes the couple feature as one object that callers can use whether or not its dynamic module
 * is loaded. Each ICoupleService call on CoupleModule is forwarded unchanged to whatever the
 * inherited getService() returns at that moment, and CoupleModule adds no state, checks or error
 * handling of its own. createService supplies an inert implementation: its lookups answer null,
 * false or an empty set, its two suspend Resource calls answer
 * Resource.Failure(AABModuleNotInitError), and its commands do nothing. A null, false or failure
 * result can therefore mean the module is unavailable, not only that the data is empty.
 */
package com.lanlatix.alrivio.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.CoupleBadge
import app.backpack.CpAndFriendInfo
import app.item.SelectableItem
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.store.data.RingInfo
import guessgame.notify.GuessNotifyListener
import couple.CoupleViewModel2
import guardmodule.GuardViewModel2
import ring.RingInfoProvider
import com.lanlatix.frame.base.Resource

/**
 * Being both the module and an ICoupleService lets callers treat CoupleModule itself as the
 * service, while the base class is handed ICoupleService::class as well as the type argument.
 */
object CoupleModule : BaseDynamicModule<ICoupleService>(ICoupleService::class), ICoupleService {
    /** Callers that name the module's instance reach this object. */
    val instance: CoupleModule get() = this


    override fun isCoupleEnabled(): Boolean {
        // When the inert service from createService answers, this returns false, so false may mean
        // the module is absent rather than the feature being switched off.
        return getService().isCoupleEnabled()
    }

    // Fallback used while the dynamic module is not installed
    override fun createService(): ICoupleService {
        // A new stateless anonymous object is built on each createService call, so separate
        // instances behave the same.
        return object : ICoupleService {
            override fun getService(): ICoupleService? {
                // Returning null means the inert service never points on to another
                // implementation.
                return null
            }

            override fun isCoupleEnabled(): Boolean {
                return false
            }

            override fun createFloatView(data: SelectableItem): BaseFloatView? {
                return null
            }

            override suspend fun fetchCoupleInfo(uid: Long): Resource<CpAndFriendInfo> {
                // The failure carries AABModuleNotInitError, so callers can tell a module that is
                // not loaded apart from a real fetch error.
                return Resource.Failure(AABModuleNotInitError())
            }

            /**
             * The body is empty and never invokes callback, so a caller waiting on callback gets
             * no answer while this service is the one in use.
             */
            override fun sendProposal(
                    scene: InviteProposalScene,
                    flag: Boolean,
                    ringInfo: RingInfo,
                    callback: ((Boolean) -> Unit)?
            ) {
            }

            override fun reset() {
            }

            override fun getCoupleItem(index: Int): CoupleBadge? {
                return null
            }

            override fun getCoupleViewModel(owner: ViewModelStoreOwner): GuardViewModel2? {
                return null
            }

            override fun sendInvite(ringInfo: RingInfo?, scene: InviteProposalScene) {
            }

            override fun getIntimacyText(index: Int): String? {
                return null
            }

            override fun getCoupleId(): Long? {
                return null
            }

            override fun setIntimacyBlock(uid: Long, blockType: IntimacyBlockType) {
            }

            override fun getIntimacyViewModel(owner: ViewModelStoreOwner): RingInfoProvider? {
                return null
            }

            override fun clearData() {
            }

            override fun release() {
            }

            override fun getRingViewModel(owner: ViewModelStoreOwner): CoupleViewModel2? {
                return null
            }

            override fun formatIntimacy(level: Int, value: Int): String? {
                return null
            }

            override suspend fun queryCoupleStatus(uids: List<Long>, uid: Long): Resource<*> {
                return Resource.Failure(AABModuleNotInitError())
            }

            override suspend fun fetchCoupleUids(): Set<Long> {
                // An empty set means any membership check against couple uids is false here.
                return emptySet()
            }

            override fun unregisterListener(listener: GuessNotifyListener) {
            }

            override fun registerListener2(listener: GuessNotifyListener) {
            }

            override fun getCoupleTip(index: Int): String? {
                return null
            }

            override fun showProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
            }
        }
    }

    override val featureName: String get() = "couple"

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createFloatView(data)
    }

    override suspend fun fetchCoupleInfo(uid: Long): Resource<CpAndFriendInfo> {
        // Suspends for as long as the returned service's own implementation does; no dispatcher
        // switch or exception handling is added here.
        return getService().fetchCoupleInfo(uid)
    }

    override fun sendProposal(
            scene: InviteProposalScene,
            flag: Boolean,
            ringInfo: RingInfo,
            callback: ((Boolean) -> Unit)?
    ) {
        // callback is passed through as is, so whether and when it runs depends entirely on the
        // service that getService() returns.
        getService().sendProposal(scene, flag, ringInfo, callback)
    }

    override fun reset() {
        getService().reset()
    }

    override fun getCoupleItem(index: Int): CoupleBadge? {
        return getService().getCoupleItem(index)
    }

    override fun getCoupleViewModel(owner: ViewModelStoreOwner): GuardViewModel2? {
        return getService().getCoupleViewModel(owner)
    }

    override fun sendInvite(ringInfo: RingInfo?, scene: InviteProposalScene) {
        getService().sendInvite(ringInfo, scene)
    }

    override fun getIntimacyText(index: Int): String? {
        return getService().getIntimacyText(index)
    }

    override fun getCoupleId(): Long? {
        return getService().getCoupleId()
    }

    override fun setIntimacyBlock(uid: Long, blockType: IntimacyBlockType) {
        getService().setIntimacyBlock(uid, blockType)
    }

    override fun getIntimacyViewModel(owner: ViewModelStoreOwner): RingInfoProvider? {
        return getService().getIntimacyViewModel(owner)
    }

    override fun clearData() {
        getService().clearData()
    }

    override fun release() {
        getService().release()
    }

    override fun getRingViewModel(owner: ViewModelStoreOwner): CoupleViewModel2? {
        return getService().getRingViewModel(owner)
    }

    override fun formatIntimacy(level: Int, value: Int): String? {
        return getService().formatIntimacy(level, value)
    }

    override suspend fun queryCoupleStatus(uids: List<Long>, uid: Long): Resource<*> {
        return getService().queryCoupleStatus(uids, uid)
    }

    override suspend fun fetchCoupleUids(): Set<Long> {
        return getService().fetchCoupleUids()
    }

    override fun unregisterListener(listener: GuessNotifyListener) {
        // If getService() returns a different service than it did at registration, this unregister
        // reaches a service that never saw the listener.
        getService().unregisterListener(listener)
    }

    override fun registerListener2(listener: GuessNotifyListener) {
        getService().registerListener2(listener)
    }

    override fun getCoupleTip(index: Int): String? {
        return getService().getCoupleTip(index)
    }

    override fun showProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
        getService().showProposal(ringInfo, scene)
    }
}
