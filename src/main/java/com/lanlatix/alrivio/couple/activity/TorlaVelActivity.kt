/*
 * Runs a couple page for the user whose id is cpUid. Setup hooks attach header, couple-card,
 * gift-combo and gift-effect components, then load that user's couple record and swap a routed
 * fragment into R.id.fl depending on whether a record came back. The components and
 * ProfileDetailCallback call back into this activity to play full-screen videos, open dialogs, or
 * fetch profile and decoration data. A user search leads to an invite dialog, and dissolving a
 * relationship leads to a confirmation and then a tip dialog. cpUid and coupleUserInfo are the
 * state shared across these paths.
 */
package com.lanlatix.alrivio.couple.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.torlavel.congratulationsVideo
import app.torlavel.pageLoveAtmosphereVideo
import com.lanlatix.frame.base.Resource as Resource2
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.comp.TorlaVelCoupleCardComp
import com.lanlatix.alrivio.couple.comp.TorlaVelHeaderComp
import com.lanlatix.alrivio.couple.fragment.TorlaVelThemePanelFragment
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelThemeViewModel
import com.lanlatix.alrivio.couple.viewmodel.TorlaVelViewModel
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.couple.view.GiftComp
import com.lanlatix.alrivio.module.couple.view.SendGiftComboComp
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import app.backpack.CoupleInfo
import app.couple.style.coupleTypeLabel
import couple.binding.CoupleTorlaVelBinding
import couple.binding.CoupleNoticeDialogBinding
import app.download.types.DefaultResType
import java.io.File
import kotlin.LazyThreadSafetyMode
import app.profile.action.ProfileDetailCallback
import app.view.ResourceUtils
import statusbar.StatusBarUtil
import app.toast2.Toaster

class TorlaVelActivity : BaseActivity(), ProfileDetailCallback {

    /**
     * Id of the user whose couple page is shown. It starts at 0 and this class never assigns it,
     * so its value comes from outside, for example through Router.inject in onPreCreate. The card,
     * the routed fragments and the profile lookups all read it, and isCpSelf compares it with the
     * signed-in id.
     */
    var cpUid = 0L

    /**
     * Kept from onPreInit so onPreSetup can move the gift effect target. It stays null until that
     * component is built, which is why callers use a safe call.
     */
    private var giftComp: GiftComp? = null

    /**
     * Assigned only when getCpByUid yields Success. onShareClick and the divorce success text read
     * it, so reaching them first throws UninitializedPropertyAccessException.
     */
    private lateinit var coupleUserInfo: CoupleInfo

    /**
     * Inflated on first access with no locking, so it must only be touched on the main thread. The
     * animation listeners below reach it through runOnUiThread for that reason.
     */
    val binding: CoupleTorlaVelBinding by lazy(LazyThreadSafetyMode.NONE) {
        CoupleTorlaVelBinding.inflate(layoutInflater)
    }

    private val coupleViewModel: CoupleViewModel by viewModels { CoupleViewModelFactory() }
    /**
     * Looked up through ProfileModule on first use. Callers treat the result as nullable and
     * silently skip the request when it is null.
     */
    private val profileViewModel by fastLazy {
        ProfileModule.instance.getProfileViewModel(this)
    }
    private val effectViewModel: EffectViewModel by viewModels()
    private val torlaVelViewModel: TorlaVelViewModel by viewModels { CoupleViewModelFactory() }
    /**
     * Relationship type used to label and send the invite built from search results.
     * onAddCoupleClick resets it to Couple before each search.
     */
    private var coupleType = CoupleType.Couple
    private val userDecorViewModel by fastLazy {
        ProfileModule.instance.getFollowViewModel(this)
    }
    private val themeViewModel: TorlaVelThemeViewModel by viewModels { CoupleViewModelFactory() }

    /**
     * Built lazily with this activity's result registry and registered as a lifecycle observer in
     * onInitViews. onAddCoupleClick launches the search through it.
     */
    private val searchUsersObserver by fastLazy {
        SearchUsersLifecycleObserver(this, activityResultRegistry)
    }

    /**
     * Guards work arriving after finish() or destruction, such as a video completing or a late
     * dialog confirm.
     */
    fun isAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    private fun isCpSelf(): Boolean = cpUid == ProfileModule.instance.getSelfUserId()

    override fun onPreInit() {
        super.onPreInit()

        TorlaVelHeaderComp(this, binding.headerLayout, this).attach()

        // The couple card receives cpUid by value at this point, so a later change to cpUid does
        // not reach the card.
        TorlaVelCoupleCardComp(this, binding.coupleCardLayout, binding.ivTorlaVelBg, this, cpUid).attach()

        SendGiftComboComp(
            this,
            binding.sendGiftComboView,
            binding.jackpotSendGiftComboView
        ).attach()

        // The gift effect draws into the static and animated effect views and the notice view, and
        // uses two views inside the couple card. The instance is kept in giftComp for onPreSetup.
        GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.coupleCardLayout.ivTorlaVelTipBg,
            binding.coupleCardLayout.ivBlessingIc
        ).apply {
            attach()
            giftComp = this
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun onInitViews() {
        super.onInitViews()
        // After setting the content, the top bar's top margin is set to the status bar height so
        // the bar sits below it.
        setContentView(binding.root)
        (binding.headerLayout.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)
        lifecycle.addObserver(searchUsersObserver)
    }


    override fun onPreSetup() {
        super.onPreSetup()
        // Any result other than Success, including Failure or any intermediate state Resource2
        // emits, takes the add-couple branch and the default background.
        coupleViewModel.getCpByUid(cpUid).observe(this) {
            if (it is Resource2.Success) {
                coupleUserInfo = it.data
                (Router.findFragment("/love_house_have_cp") as BaseFragment?)?.apply {
                    val bundle = Bundle().apply {
                        putLong("extra_cp_uid", cpUid)
                        putLong("/love_house_cp_uid", it.data.cpUid)
                        putInt("love_house_status", it.data.status)
                    }
                    arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl, this).commitAllowingStateLoss()
                }
                // The gift effect target moves to the intimacy icon when the signed-in user is
                // either the record's cpUid or the viewed user.
                if (it.data.cpUid == ProfileModule.instance.getSelfUserId() || isCpSelf()) {
                    giftComp?.setToView(binding.coupleCardLayout.ivIntimacyValueIc)
                }
                // A status equal to AfterMarried selects the second background; every other
                // status, and the add-couple branch, use the first.
                if (it.data.status == TorlaVelType.AfterMarried.status) {
                    //已结婚
                    binding.root.setBackgroundResource(R.drawable.couple_love_house_bg2)
                } else {
                    binding.root.setBackgroundResource(R.drawable.couple_love_house_bg)
                }
            } else {
                //自己没有 添加对象
                binding.root.setBackgroundResource(R.drawable.couple_love_house_bg)
                (Router.findFragment("/love_house_add_cp") as BaseFragment?)?.apply {
                    val bundle = Bundle()
                    bundle.putLong("extra_cp_uid", cpUid)
                    arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl, this).commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Each selected theme URL makes the background image visible before loading it, so the
        // first selection reveals a view that may have been hidden.
        themeViewModel.themeSelectLD.observe(this) {
            binding.ivTorlaVelBg.showView()
            binding.ivTorlaVelBg.setImageUrl(it)
        }
    }

    /**
     * Re-runs the couple lookup, which again replaces the fragment and resets the background.
     */
    override fun onEditClick() {
        onPreSetup()
    }

    /**
     * Opens the theme panel with the loaded couple level and status, which requires coupleUserInfo
     * to be set.
     */
    override fun onShareClick() {
        TorlaVelThemePanelFragment().apply {
            arguments = Bundle().apply {
                putInt("extra_cp_level", coupleUserInfo.level)
                putInt("extra_cp_status", coupleUserInfo.status)
            }
            show(supportFragmentManager, "LoveHoseThemePanelFragment")
        }
    }

    override fun onAddCoupleClick() {
        coupleType = CoupleType.Couple
        // The search is launched with the couple type reset above, so the invite built in
        // onSearchUserResult is always labelled as Couple from this path.
        searchUsersObserver.launchSearch(1, "")
    }

    /**
     * autoDismiss(false) with a single loop keeps the view on screen after playback. The proposal
     * callback fires only through ProposalAnimListener.onVideoComplete.
     */
    override fun showProposalGuide(callback: () -> Unit) {
        //播放动画 . 回调回去 让跳转
        binding.proposalAnim.apply {
            setMute(true)
            autoDismiss(false)
            setLoop(1)
            setScaleType(ScaleType.FIT_CENTER)
        }

        // The download observer may fire more than once. A null result, or one whose use() yields
        // null, plays nothing.
        effectViewModel.downloadResource(
            pageLoveAtmosphereVideo,
            TaskPriority.HIGH,
            DefaultResType()
        ).observe(this) {
            it?.use()?.also { filePath ->
                binding.proposalAnim.startPlay(File(filePath))
                // The fetcher answers every image and text request with null, so the video's mix
                // slots stay empty.
                binding.proposalAnim.setFetchResource(ProposalResourceFetcher())
                binding.proposalAnim.setAnimListener(ProposalAnimListener(this, callback))
            }
        }
    }

    override fun onFollow(uid: Long) {
        // Routing starts from the current top activity. If there is none, the click does nothing.
        val activity = AppUtil.currentActivity() ?: return
        Router.route(activity, "/userProfile").putLong("extra_uid", uid).start()
    }

    /**
     * The relation is dissolved only after confirming. On success the non-cancelable release tip
     * appears, a Failure is toasted, and any other state is ignored.
     */
    override fun onRelieveFriend(otherUid: Long, intimacyId: String) {
        val dialog = CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .message(
                ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.common_couple_release_relationship,
                    coupleTypeLabel(CoupleType.Couple)
                )
            )
            .cancelable(true)
            .cancelText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_relieve))
            .onConfirm {
                coupleViewModel.dissolveIntimacy(
                    otherUid,
                    intimacyId,
                    CoupleType.Couple
                ).observe(this@TorlaVelActivity) { result ->
                    if (result is Resource2.Success) {
                        showReleaseTipDialog()
                    } else if (result is Resource2.Failure) {
                        Toaster.toastResult(result)
                    }
                }
            }
            .build()
        dialog.show(supportFragmentManager)
    }

    override fun showAfterMarriedGuide(callback: () -> Unit) {
        // The congratulations video plays only when the downloaded path is non-empty. Here the
        // listener is attached before playback starts, so onVideoStart can reveal the view.
        effectViewModel.downloadResource(
            congratulationsVideo,
            TaskPriority.HIGH,
            DefaultResType()
        ).observe(this) {
            val filePath = it?.use()
            if (!filePath.isNullOrEmpty()) {
                binding.receiveAnim.setAnimListener(ReceiveAnimListener(this))
                binding.receiveAnim.autoDismiss(false)
                binding.receiveAnim.startPlay(File(filePath))
            }
        }
    }

    /**
     * The first dialog sends no request. Confirming it opens a second dialog naming
     * coupleUserInfo.cpName, and only that dialog's confirm runs callback, and only while the
     * activity is alive.
     */
    override fun showConfirmDialog(callback: () -> Unit) {
        CpCommonDialog.Builder()
            .title(ResourceUtils.getString(R.string.couple_divorce))
            .content(ResourceUtils.getString(R.string.couple_divorce_text))
            .cancelable(true)
            .confirmText(ResourceUtils.getString(R.string.couple_divorce))
            .confirmBackground(com.lanlatix.alrivio.R.drawable.couple_common_green_btn)
            .onConfirm {
                //拆分成功 弹出弹窗
                CpCommonDialog.Builder()
                    .title(ResourceUtils.getString(R.string.couple_divorce))
                    .content(ResourceUtils.getString(R.string.couple_divorce_success_text, coupleUserInfo.cpName))
                    .onConfirm {
                        if (isAlive()) {
                            callback()
                        }
                    }
                    .show(supportFragmentManager)
            }
            .cancelable(true)
            .show(supportFragmentManager)
    }

    /**
     * True exactly when the page being viewed belongs to the signed-in user.
     */
    override fun isUserSelf(): Boolean {
        return isCpSelf()
    }

    /**
     * After the base call, the avatar-frame decoration for uid is requested, and every emitted
     * Resource2 is forwarded to callback, including failures.
     */
    override fun fetchDecorations(uid: Long, callback: (Resource2<DecorItem?>) -> Unit) {
        super.fetchDecorations(uid, callback)
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, false)?.observe(this) {
            callback(it)
        }
    }

    /**
     * Only Success is forwarded. On failure or a null view model, callback is never invoked.
     */
    override fun fetchUserInfo(callback: (UserInfo?) -> Unit) {
        profileViewModel?.getUidUserInfo(cpUid)?.observe(this) {
            if (it is Resource2.Success) {
                callback(it.data)
            }
        }
    }

    /**
     * Non-cancelable notice shown after an invite succeeds; no buttons are configured here.
     */
    private fun showInvitedSentDialog() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .message(ResourceUtils.getString(R.string.couple_invited_sent))
            .cancelable(false)
            .build()
        dialog.show(supportFragmentManager)
    }

    fun showReleaseTipDialog() {
        val dialog = CommonDialog.CommonDialogBuilder()
            .themeColor(CommonThemeColor.RED.value)
            .message(
                ResourceUtils.getString(
                    com.lanlatix.alrivio.R.string.common_couple_release_tip,
                    coupleTypeLabel(CoupleType.Couple)
                )
            )
            .cancelable(false)
            .build()
        dialog.show(supportFragmentManager)
    }

    /**
     * Only the first id is used, and the signed-in user is ignored. For example, [42, 7] loads
     * user 42 and builds the invite for 42, while an empty list returns at once.
     */
    fun onSearchUserResult(uids: List<Long>) {
        if (uids.isEmpty()) return
        val searchUid = uids[0]
        if (searchUid == ProfileModule.instance.getSelfUserId()) return
        profileViewModel?.getUidUserInfo(searchUid)?.observe(this) { res ->
            if (res is Resource2.Success) {
                val userInfo = res.data
                val coupleDesc = coupleTypeLabel(coupleType)
                val contentView = CoupleNoticeDialogBinding.inflate(LayoutInflater.from(this@TorlaVelActivity))
                contentView.run {
                    ivAvatar.setImageUrl(userInfo.url)
                    tvShortId.text = ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_short_id,
                        userInfo.goodIdOrSid
                    )
                    tvName.text = userInfo.name
                }
                // The invite label is placed on the cancel slot, and onSecondary sends
                // inviteIntimacy with the current coupleType. A successful invite shows the sent
                // notice and a Failure is toasted.
                val dialog = CommonDialog.CommonDialogBuilder()
                    .themeColor(CommonThemeColor.RED.value)
                    .headerIcon(com.lanlatix.alrivio.R.drawable.couple_become_dialog_top_ic)
                    .title(ResourceUtils.getString(R.string.couple_form, coupleDesc))
                    .titleColor(com.lanlatix.alrivio.R.color.color_FFEC395A)
                    .message(ResourceUtils.getString(R.string.couple_invite_message, coupleDesc))
                    .customView(contentView.root)
                    .cancelText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_invite))
                    .onSecondary {
                        coupleViewModel.inviteIntimacy(searchUid, coupleType).observe(this@TorlaVelActivity) { result ->
                            if (result is Resource2.Success) {
                                showInvitedSentDialog()
                            } else if (result is Resource2.Failure) {
                                Toaster.toastResult(result)
                            }
                        }
                    }
                    .cancelable(false)
                    .dismissOnClick(true)
                    .dismissOnOutside(true)
                    .build()
                dialog.show(supportFragmentManager)
            } else if (res is Resource2.Failure) {
                Toaster.toastResult(res)
            }
        }
    }

    /**
     * Each callback that touches views posts to the main thread. onFailed and onVideoDestroy do
     * nothing, so if playback fails the callback is never run.
     */
    private class ProposalAnimListener(
        private val activity: TorlaVelActivity,
        private val callback: () -> Unit
    ) : IAnimListener {

        override fun onVideoStart() {
            activity.runOnUiThread {
                activity.binding.proposalAnim.showView()
            }
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoComplete() {
            // stopPlay runs whether or not the activity is alive; only callback is skipped once
            // the activity is finishing or destroyed.
            activity.runOnUiThread {
                if (activity.isAlive()) {
                    callback()
                }
                activity.binding.proposalAnim.stopPlay()
            }
        }

        override fun onVideoDestroy() {
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
        }
    }

    /**
     * Returns no bitmap or text for any requested resource and has nothing to release.
     */
    private class ProposalResourceFetcher : IFetchResource {

        override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
            result(null)
        }

        override fun fetchText(resource: Resource, result: (String?) -> Unit) {
            result(null)
        }

        override fun releaseResource(resources: List<Resource>) {
        }
    }

    /**
     * Shows the view when playback starts and stops the player on completion. It runs no caller
     * callback, so showAfterMarriedGuide's callback is not invoked through it.
     */
    private class ReceiveAnimListener(private val activity: TorlaVelActivity) : IAnimListener {

        override fun onVideoStart() {
            activity.runOnUiThread {
                activity.binding.receiveAnim.showView()
            }
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
        }

        override fun onVideoComplete() {
            activity.runOnUiThread {
                activity.binding.receiveAnim.stopPlay()
            }
        }

        override fun onVideoDestroy() {
        }

        override fun onFailed(errorType: Int, errorMsg: String?) {
        }
    }
}
