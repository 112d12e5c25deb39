/*
 * Implements ICoupleService as a thin facade over the shared object from getCoupleManager(), which
 * handles data queries, listeners and cleanup. The proposal and invite methods instead take the
 * current alive activity from AppUtil and open a router page or a dialog on it. ViewModel getters
 * build through CoupleViewModelFactory on the caller's owner. Every UI entry point does nothing
 * when there is no live FragmentActivity, or when it is finishing or destroyed.
 */
package com.lanlatix.alrivio.couple

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.couple.manager.getCoupleManager
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.couple.viewmodel.RingViewModel
import com.lanlatix.alrivio.module.couple.ICoupleService
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.store.data.RingInfo
import app.backpack.CoupleBadge
import app.couple.style.getGenderLevelIcon
import app.couple.style.headlineVideoPath
import app.couple.style.levelIcon
import guessgame.notify.GuessNotifyListener
import app.couple.notify.CoupleOnlineNotify
import couple.CoupleViewModel2
import guardmodule.GuardViewModel2
import ring.RingInfoProvider
import app.item.SelectableItem
import app.profile.action.ProfileDetailCallback
import app.view.ResourceUtils.getString

class CoupleServiceImpl : ICoupleService {

    override fun getService(): ICoupleService = this

    /** On once the server's intimacy config holds the couple relation. */
    override fun isCoupleEnabled(): Boolean = getCoupleManager().getCoupleTypeConfig(CoupleType.Couple.type) != null

    override fun getCoupleId(): Long? = getCoupleManager().getCoupleUid()

    override fun getIntimacyText(index: Int): String? = levelIcon(index)

    override fun formatIntimacy(level: Int, value: Int): String? = getGenderLevelIcon(level, value)

    fun isUserSelfPage(): Boolean {
        // Returns false when the top activity is absent or not a FragmentActivity. The page counts
        // as the user's own only when it also implements ProfileDetailCallback and reports
        // isUserSelf.
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return false
        return activity is ProfileDetailCallback && activity.isUserSelf()
    }

    override suspend fun queryCoupleStatus(relationUids: List<Long>, queryUid: Long) = getCoupleManager().filterIntimacyUids(relationUids, queryUid)

    override fun getCoupleItem(uid: Int): CoupleBadge? = getCoupleManager().getCoupleTypeConfig(uid)

    override suspend fun fetchCoupleInfo(targetUid: Long) = getCoupleManager().fetchCoupleProfile(targetUid)

    override suspend fun fetchCoupleUids() = getCoupleManager().getCoupleUids()

    /**
     * ViewModelProvider caches by owner and class, so repeated calls with one owner return the
     * same GuardViewModel, and the factory is consulted only the first time; the instance is
     * handed out typed as GuardViewModel2.
     */
    override fun getCoupleViewModel(owner: ViewModelStoreOwner): GuardViewModel2 = ViewModelProvider(owner, CoupleViewModelFactory())[GuardViewModel::class.java]

    /**
     * Same per-owner caching, here yielding the owner's RingViewModel typed as RingInfoProvider.
     */
    override fun getIntimacyViewModel(owner: ViewModelStoreOwner): RingInfoProvider = ViewModelProvider(owner, CoupleViewModelFactory())[RingViewModel::class.java]

    /**
     * Same per-owner caching, yielding the owner's CoupleViewModel typed as CoupleViewModel2.
     */
    override fun getRingViewModel(owner: ViewModelStoreOwner): CoupleViewModel2 = ViewModelProvider(owner, CoupleViewModelFactory())[CoupleViewModel::class.java]

    override fun setIntimacyBlock(targetUid: Long, type: IntimacyBlockType) = getCoupleManager().showNoIntimacyRemindDialog(targetUid, type)

    override fun getCoupleTip(index: Int): String? = headlineVideoPath(index)

    /**
     * Clears only the couple notices, whereas clearData and release both run the manager's full
     * clear and so behave identically.
     */
    override fun reset() = getCoupleManager().clearCoupleNotice()

    override fun clearData() = getCoupleManager().clear()

    override fun release() = getCoupleManager().clear()

    override fun showProposal(ring: RingInfo?, scene: InviteProposalScene) {
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        // Starting a page on a finishing or destroyed activity would fail, so the guard comes
        // before routing; sendProposal and sendInvite repeat it.
        if (activity.isFinishing || activity.isDestroyed) return
        // The ring extra is added only when a ring is given, so without one the target page sees
        // no ring_info key at all.
        Router.build(activity, "/couple_invitation_card")
                .withInt("extra_scene", scene.scene)
                .also { if (ring != null) it.withParcelable("ring_info", ring) }.start()
    }

    override fun sendProposal(scene: InviteProposalScene, jump: Boolean, ring: RingInfo, callback: ((Boolean) -> Unit)?) {
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Confirm reports true to the callback before any routing, and cancel reports false. The
        // close button is shown, but no callback is wired to it here.
        CpCommonDialog.Builder()
                .setTitle(getString(com.lanlatix.alrivio.R.string.common_tips))
                .setContent(getString(R.string.couple_host_party_tips))
                .setConfirmText(getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setCancelText(getString(R.string.couple_host_party_cancel))
                .setShowCloseBtn(true)
                .setOnCancelClick {
                    callback?.invoke(false)
                }
                .setOnConfirmClick {
                    callback?.invoke(true)
                    // sendInvite reads the alive activity again at click time, so the invite page
                    // opens on whatever activity is on top then, or is skipped if none is live.
                    if (jump) sendInvite(ring, scene)
                }
                .show(activity.supportFragmentManager)
    }

    override fun sendInvite(ring: RingInfo?, scene: InviteProposalScene) {
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Unlike showProposal, this opens the cp-party invitation page, with the same scene and
        // optional ring extras.
        Router.build(activity, "/couple_invitation_card_cp_party")
                .withInt("extra_scene", scene.scene).also {
                    if (ring != null) it.withParcelable("ring_info", ring)
                }.start()
    }

    /**
     * Adds the listener to the manager's listener set, and unregisterListener removes it from the
     * same set, so calls should be paired.
     */
    override fun registerListener2(listener: GuessNotifyListener) = getCoupleManager().addListener(listener)

    override fun unregisterListener(listener: GuessNotifyListener) = getCoupleManager().removeListener(listener)

    /**
     * The cast throws ClassCastException for any item that is not a CoupleOnlineNotify.
     */
    override fun createFloatView(data: SelectableItem): BaseFloatView = CoupleOnlineFloatView(data as CoupleOnlineNotify)
}
