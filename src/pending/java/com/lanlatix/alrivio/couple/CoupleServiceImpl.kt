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
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.store.data.RingInfo
import app.backpack.CoupleBadge
import coupleevent.CoupleOnlineNotifyListener
import app.couple.notify.CoupleOnlineNotify
import coupleviewmodel.ICoupleViewModel
import coupleviewmodel.IGuardViewModel
import coupleviewmodel.IRingViewModel
import floatdata.FloatViewData
import app.profile.action.ProfileDetailCallback
import app.view.ResourceUtils.getString

/**
 * Thin facade over getCoupleManager(). UI entry points first resolve the alive activity and return
 * silently when there isn't a usable one.
 */
class CoupleServiceImpl : ICoupleService {

    override fun getService(): ICoupleService = this

    override fun getCoupleId(): Long? = getCoupleManager().getCoupleId()

    override fun getIntimacyText(level: Int): String? = getCoupleManager().getIntimacyText(level)

    override fun getIntimacyLevelText(intimacy: Int, level: Int): String? = getCoupleManager().getIntimacyLevelText(intimacy, level)

    override fun isUserSelfPage(): Boolean {
        // Returns false when there is no alive FragmentActivity. Only activities implementing
        // ProfileDetailCallback can report a self page.
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return false
        return activity is ProfileDetailCallback && activity.isUserSelf()
    }

    override suspend fun queryCoupleStatus(relationUids: List<Long>, queryUid: Long) = getCoupleManager().queryCoupleStatus(relationUids, queryUid)

    override fun getCoupleItem(uid: Int): CoupleBadge? = getCoupleManager().getCoupleItem(uid)

    override suspend fun fetchCoupleInfo(targetUid: Long) = getCoupleManager().fetchCoupleInfo(targetUid)

    override suspend fun fetchCoupleUids() = getCoupleManager().fetchCoupleUids()

    /**
     * A new factory is built on each call, but ViewModelProvider hands back the instance already
     * in the owner's store. Repeated calls with the same owner therefore share one view model.
     */
    override fun getGuardViewModel(owner: ViewModelStoreOwner): IGuardViewModel = ViewModelProvider(owner, CoupleViewModelFactory())[GuardViewModel::class.java]

    override fun getRingViewModel(owner: ViewModelStoreOwner): IRingViewModel = ViewModelProvider(owner, CoupleViewModelFactory())[RingViewModel::class.java]

    override fun getCoupleViewModel(owner: ViewModelStoreOwner): ICoupleViewModel = ViewModelProvider(owner, CoupleViewModelFactory())[CoupleViewModel::class.java]

    override fun setIntimacyBlock(targetUid: Long, type: IntimacyBlockType) = getCoupleManager().setIntimacyBlock(targetUid, type)

    override fun getTip(uid: Int): String? = getCoupleManager().getTip(uid)

    override fun reset() = getCoupleManager().reset()

    override fun clearData() = getCoupleManager().clearData()

    override fun release() = getCoupleManager().release()

    override fun showProposal(ring: RingInfo?, scene: InviteProposalScene) {
        // Routing needs a live activity, so finishing or destroyed activities are skipped.
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The ring extra is only put when ring is non-null, so the receiving binder reads null
        // when it is absent.
        Router.build(activity, "/couple_invitation_card")
                .withInt("extra_scene", scene.scene)
                .also { if (ring != null) it.withParcelable("ring_info", ring) }.start()
    }

    override fun showHostCpPartyDialog(scene: InviteProposalScene, jump: Boolean, ring: RingInfo, callback: ((Boolean) -> Unit)?) {
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // The dialog is shown on the alive activity's fragment manager.
        CpCommonDialog.Builder()
                .setTitle(getString(com.lanlatix.alrivio.R.string.common_tips))
                .setContent(getString(R.string.couple_host_party_tips))
                .setConfirmText(getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setCancelText(getString(R.string.couple_host_party_cancel))
                .setShowCloseBtn(true)
                .setOnCancelClick {
                    // Cancel reports false to the caller and does not navigate.
                    callback?.invoke(false)
                }
                .setOnConfirmClick {
                    // The callback runs before the optional jump. When jump is false, the confirm
                    // click only reports true.
                    callback?.invoke(true)
                    if (jump) sendInvite(ring, scene)
                }
                .show(activity.supportFragmentManager)
    }

    override fun sendInvite(ring: RingInfo?, scene: InviteProposalScene) {
        // Same liveness guard as showProposal.
        val activity = AppUtil.aliveActivity as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        Router.build(activity, "/couple_invitation_card_cp_party")
                .withInt("extra_scene", InviteProposalScene.NORMAL.scene).also {
                    if (ring != null) it.withParcelable("ring_info", ring)
                }.start()
    }

    override fun registerListener(listener: CoupleOnlineNotifyListener) = getCoupleManager().registerListener(listener)

    override fun unregisterListener(listener: CoupleOnlineNotifyListener) = getCoupleManager().unregisterListener(listener)

    /**
     * data must be a CoupleOnlineNotify; any other FloatViewData throws ClassCastException.
     */
    override fun createFloatView(data: FloatViewData): BaseFloatView = CoupleOnlineFloatView(data as CoupleOnlineNotify)
}
