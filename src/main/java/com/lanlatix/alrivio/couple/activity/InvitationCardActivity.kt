/*
 * Shows the couple proposal card and drives it from the signed-in user's intimacy data. The
 * activity loads the user's own profile and the confirmed intimacy list. It takes the first couple
 * entry as proposalInfo, works out whether the user proposed or received, and lays the card out
 * through applyStatus. ringInfo, weddingTime, proposalInfo, userInfo and userType are shared
 * state: observers, the ring picker, the date picker and click handlers all change them. Each
 * applyStatus call rebinds the primary button to the status just shown. The loading dialog opened
 * in onInitViews stays up until applyStatus, the envelope video or a failed download closes it.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.datepicker.CustomDatePicker
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.isSvga
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.UserType
import com.lanlatix.alrivio.couple.ringlist.RingListLauncher
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.effect.EffectViewModel
import com.lanlatix.alrivio.module.couple.data.CPInfo
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.message.data.CPMessageSubType as CpProposalType
import com.lanlatix.alrivio.module.couple.data.IntimacyStatus
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.couple.data.TorlaVelType
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import app.torlavel.openEnvelopeVideo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import couple.binding.InvitationCardBinding
import com.lanlatix.frame.util.ScreenUtils as DisplayUtil
import user.profile.UserProfileService as IProfileViewModel
import app.backpack.CoupleInfo
import app.backpack.CpProposalArgs
import app.backpack.CpProposalImRequest
import app.backpack.CpReplyArgs
import app.view.ResourceUtils
import app.download.types.DefaultResType
import statusbar.StatusBarUtil
import app.toast2.Toaster
import uid.isValidUid as isValid
import java.io.File
import java.util.Calendar

/**
 * Open so that a subclass can override proposalImType and cardStatus. cpInfo and scene are public
 * mutable fields, read later by applyStatus and proposal.
 */
open class InvitationCardActivity : BaseActivity() {

    /**
     * The binding is built on first use, which happens in onInitViews through setContentView, so
     * every later access returns the same view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { InvitationCardBinding.inflate(layoutInflater) }
    /**
     * A ring picked from the list replaces ringInfo, then refreshes the ring preview and the
     * button colour. It works only after onInitViews adds it as a lifecycle observer.
     */
    private val ringListLifecycleObserver by fastLazy {
        object : RingListLauncher(activityResultRegistry) {
            override fun onRingSelected(ringInfo: RingInfo) {
                this@InvitationCardActivity.ringInfo = ringInfo
                updateRingView(ringInfo)
                updateConfirmButtonColor()
            }
        }
    }
    /**
     * When this is null, the own-profile request is never made, so userInfo stays null and the
     * avatar and name slots get null values.
     */
    private val profileViewModel: IProfileViewModel? by fastLazy { ProfileModule.getProfileViewModel(this) }
    private val coupleViewModel by viewModels<CoupleViewModel> { CoupleViewModelFactory() }
    val effectViewModel by viewModels<EffectViewModel>()

    /**
     * When this is set, applyStatus only lays out the card if its wedding time and both couple ids
     * agree with the loaded proposal; otherwise it shows the expired state.
     */
    var cpInfo: CPInfo? = null
    /**
     * Sent unchanged as the scene field of CpProposalArgs when a proposal is made.
     */
    var scene = InviteProposalScene.NORMAL.scene
    var ringInfo: RingInfo? = null
    private var userInfo: UserInfo? = null
    private var proposalInfo: CoupleInfo? = null
    private var hasRing: Boolean = false
    /**
     * Null or 0 means no date is chosen. The rejected and refused layouts set it back to 0, so the
     * user must pick a date again.
     */
    var weddingTime: Long? = null
    /**
     * This is set only inside the intimacy observer's branch where no ring was chosen yet and the
     * proposal has a ring; otherwise it stays UNKNOWN. An UNKNOWN user gets the proposer side in
     * updateProposalView and showRefusedLayout, but the receiver side in showRejectedLayout and
     * onAcceptOrSendClick.
     */
    private var userType = UserType.UNKNOWN

    /** The IM the proposal sends to the partner (the CP party card sends its own). */
    protected open val proposalImType = CpProposalType.MARRIAGE_PROPOSAL

    /** The status the card is laid out for (the CP party card lays a married couple out as a proposal). */
    protected open fun cardStatus(status: Int?): Int? = status

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs the router injection before any setup stage reads the activity's fields.
        Router.inject(this)
    }

    override fun onPreSetup() {
        super.onPreSetup()

        // The result does not come back here; it arrives through coupleViewModel.intimacyInfo,
        // which onPostSetup observes.
        coupleViewModel.refreshIntimacyInfo(ProfileModule.getSelfUserId(), null, IntimacyStatus.Confirmed)

        // The profile can arrive before or after the intimacy data. Both observers therefore call
        // updateProposalView, and whichever comes second draws the final avatars and name.
        profileViewModel?.getUidUserInfo(ProfileModule.getSelfUserId())?.observe(this) { res ->
            if (res is Resource.Success) {
                userInfo = res.data
                updateProposalView(proposalInfo?.status)
            }
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        coupleViewModel.intimacyInfo.observe(this) { res ->
            if (res is Resource.Success) {
                // Only the first couple entry is used. With a null or empty list, proposalInfo and
                // the status become null: applyStatus then closes the loading dialog, matches no
                // layout branch and binds a primary button that does nothing.
                proposalInfo = res.data.cpList?.firstOrNull()
                weddingTime = proposalInfo?.weddingTime
                // A ring already chosen from the list is kept across refreshes; the proposal's
                // ring only fills an empty slot.
                if (ringInfo == null && proposalInfo?.ring != null) {
                    proposalInfo?.ring?.let { goodsInfo ->
                        ringInfo = RingInfo.fromGoods(goodsInfo)
                    }
                    // The user is the proposer when the proposal's proposerUid equals their own
                    // id; any other id makes them the receiver.
                    userType = if (proposalInfo?.proposerUid == ProfileModule.getSelfUserId()) {
                        UserType.PROPOSAL
                    } else {
                        UserType.RECEIVER
                    }
                    // 被拒绝或超时后，接收方不再展示对方的戒指
                    if (userType == UserType.RECEIVER) {
                        // After a rejection or timeout the receiver's ring is cleared, so they
                        // have to pick their own ring before proposing again.
                        if (proposalInfo?.status == TorlaVelType.Reject.status ||
                            proposalInfo?.status == TorlaVelType.TimeLimit.status
                        ) {
                            ringInfo = null
                        }
                    }
                }
                proposalInfo?.let { info ->
                    if (info.weddingTime.isValid()) {
                        // A valid stored date is shown with formatWeddingDate; otherwise the
                        // "choose a date" prompt is shown.
                        binding.tvWeddingDate.text = TimeUtils.formatWeddingDate(info.weddingTime)
                    } else {
                        binding.tvWeddingDate.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
                    }
                }
                // The avatars use the raw status, while the layout uses cardStatus, which a
                // subclass may remap. The two can therefore describe different statuses.
                updateProposalView(proposalInfo?.status)
                applyStatus(cardStatus(proposalInfo?.status))
            }
        }
    }

    /**
     * The status is captured when the listener is bound. Because applyStatus rebinds it on every
     * call, the last applied status decides what the button does.
     */
    private fun bindClickListeners(status: Int?) {
        binding.tvBtnConfirm.setOnClickListener { view -> onPrimaryButtonClick(status, view) }
        binding.ivRingDetail.setOnClickListener { view -> onRingDetailClick(view) }
    }

    // 主要按钮点击事件处理
    private fun onPrimaryButtonClick(status: Int?, view: View) {
        // IsMarried, AfterMarried, Marrying and null match no branch, so a click does nothing. The
        // share layout hides this button in those states anyway.
        when (status) {
            TorlaVelType.HasCouplePartner.status -> handleHasCouplePartnerButtonClick()
            TorlaVelType.Proposed.status -> onAcceptOrSendClick(status)
            TorlaVelType.Reject.status -> onProposeClick(status)
            TorlaVelType.TimeLimit.status -> onProposeClick(status)
        }
    }

    // 查看戒指详情按钮点击事件
    private fun onRingDetailClick(view: View) {
        showRingDetail()
    }

    // 选择结婚日期
    private fun onWeddingDateClick(view: View) {
        showWeddingDatePicker()
    }

    /**
     * Called from the animation player through runOnUiThread. Only when frame 70 arrives is the
     * card revealed: the envelope background is hidden, the names are redrawn, the ring preview is
     * shown and the scroll view appears.
     */
    private fun onVideoFrameRender(frameIndex: Int) {
        if (!isActivityAlive()) return
        if (frameIndex == 70) {
            binding.viewReceiveProposalBg.hide()
            updateProposalView(proposalInfo?.status)
            val previewUrl = ringInfo?.dynamicPreviewUrl.orEmpty()
            showRingPreview(previewUrl)
            binding.scrollview.show()
        }
    }

    /**
     * The card content stays hidden behind the envelope background from the first frame until
     * frame 70.
     */
    private fun onVideoStarted() {
        if (!isActivityAlive()) return
        dismissLoadingDialog()
        binding.viewReceiveProposalBg.show()
        binding.scrollview.hide()
    }

    /**
     * Used on playback failure. Unlike hideAnimView, it also closes the loading dialog, which
     * applyStatus leaves open for the Proposed status.
     */
    private fun hideAnimViewIfAlive() {
        if (!isActivityAlive()) return
        dismissLoadingDialog()
        binding.animView.hide()
    }

    private fun hideAnimView() {
        if (!isActivityAlive()) return
        binding.animView.hide()
    }

    /**
     * Only SVGA URLs are loaded. An empty or non-SVGA URL leaves ivRing exactly as it was, and
     * does not hide it.
     */
    private fun showRingPreview(previewUrl: String) {
        if (previewUrl.isSvga()) {
            binding.ivRing.visibility = View.VISIBLE
            binding.ivRing.setUrl(previewUrl)
        }
    }

    /**
     * Draws attention to the missing ring. The scale grows to 105% around the view's bottom-right
     * corner, reversing every 1500 ms without end. The fade from opaque to transparent begins 5000
     * ms in and lasts 1000 ms.
     */
    fun showBubbleAnimation() {
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.05f, 1.0f, 1.05f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        scaleAnimation.duration = 1500L
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.interpolator = LinearInterpolator()
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 1000L
        alphaAnimation.startOffset = 5000L
        alphaAnimation.interpolator = LinearInterpolator()
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(alphaAnimation)
        binding.tvBubble.show()
        binding.tvBubble.startAnimation(animationSet)
    }

    /**
     * Loops is set to -1 before the bundled SVGA asset is loaded. The heart is shown for every
     * status except IsMarried.
     */
    private fun showLovePlayAnimation() {
        binding.animHeart.show()
        binding.animHeart.loops = -1
        binding.animHeart.setAsset("couple_love_play.svga")
    }

    fun showBalloonAnimation() {
        binding.animBalloon.show()
        binding.animBalloon.loops = -1
        binding.animBalloon.loops = -1
        binding.animBalloon.setAsset("couple_balloon_play.svga")
    }

    /**
     * Each emission of the download sets a fresh listener and starts playback. A null or empty
     * path only closes the loading dialog. Every listener callback is passed to the UI thread, and
     * each handler re-checks isActivityAlive because playback can outlast the activity.
     */
    fun playReceiveAni() {
        effectViewModel.downloadResource(openEnvelopeVideo, TaskPriority.HIGH, DefaultResType()).observe(this) { file ->
            val filePath = file?.use()
            if (filePath.isNullOrEmpty()) {
                dismissLoadingDialog()
                return@observe
            }
            binding.animView.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    runOnUiThread { hideAnimViewIfAlive() }
                }

                override fun onVideoComplete() {
                    runOnUiThread { hideAnimView() }
                }

                override fun onVideoDestroy() = Unit

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    runOnUiThread { onVideoFrameRender(frameIndex) }
                }

                override fun onVideoStart() {
                    runOnUiThread { onVideoStarted() }
                }
            })

            binding.animView.startPlay(File(filePath))
        }
    }

    /**
     * Example: called with 29 at 10:00, it returns the time for 10:29. onProposeClick refuses any
     * wedding time earlier than that.
     */
    fun getTimeAfterMinutes(minutes: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, minutes)
        return calendar.timeInMillis
    }

    // 显示婚期选择框
    fun showWeddingDatePicker() {
        // The picker allows times from now plus 30 minutes (1,800,000 ms) to now plus 7 days
        // (604,800,000 ms). The earliest pickable time is one minute past the 29-minute minimum
        // that onProposeClick checks.
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = currentTimeMillis + 30 * 60 * 1000L
        val endTime = currentTimeMillis + 7 * 24 * 60 * 60 * 1000L
        val picker = CustomDatePicker.newInstance(startTime, endTime, true)
        picker.setMCallback(object : CustomDatePicker.Callback {
            // A picked time is formatted with formatDateTime, while a date loaded from the
            // proposal uses formatWeddingDate.
            override fun onTimeSelected(timeInMillis: Long) {
                weddingTime = timeInMillis
                binding.tvWeddingDate.text = TimeUtils.formatDateTime(timeInMillis)
                updateConfirmButtonColor()
            }
        })
        picker.show(supportFragmentManager, CustomDatePicker.TAG)
    }

    // 更新发起view ui ， 头像， 昵称
    private fun updateProposalView(status: Int?) {
        if (status == TorlaVelType.Reject.status || status == TorlaVelType.TimeLimit.status) {
            binding.avAvatarLeft.setImageUrl(userInfo?.url)
            binding.avAvatarRight.setImageUrl(proposalInfo?.cpAvatar)
            val proposalTo = ResourceUtils.getString(R.string.couple_proposal_to, proposalInfo?.cpName ?: "")
            val builder = SpannableStringBuilder(proposalTo)
            val start = proposalTo.indexOf(proposalInfo?.cpName ?: "")
            if (start >= 0) {
                builder.setSpanSafely(
                    ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                    start,
                    start + (proposalInfo?.cpName?.length ?: 0),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvProposalTo.text = builder
            return
        }

        when (userType) {
            UserType.PROPOSAL -> updateProposalViewNames(
                leftUrl = userInfo?.url,
                rightUrl = proposalInfo?.cpAvatar,
                name = proposalInfo?.cpName
            )
            UserType.RECEIVER -> updateProposalViewNames(
                leftUrl = proposalInfo?.cpAvatar,
                rightUrl = userInfo?.url,
                name = userInfo?.name
            )
            else -> updateProposalViewNames(
                leftUrl = userInfo?.url,
                rightUrl = proposalInfo?.cpAvatar,
                name = proposalInfo?.cpName
            )
        }
    }

    /**
     * Example: if the name is 3 characters long and first occurs at index 11 of the formatted
     * text, characters 11 to 13 are coloured, because the span's end index 14 is exclusive.
     */
    fun updateProposalViewNames(
        leftUrl: String?,
        rightUrl: String?,
        name: String?
    ) {
        binding.avAvatarLeft.setImageUrl(leftUrl)
        binding.avAvatarRight.setImageUrl(rightUrl)
        val proposalTo = ResourceUtils.getString(R.string.couple_proposal_to, name ?: "")
        val builder = SpannableStringBuilder(proposalTo)
        val start = proposalTo.indexOf(name ?: "")
        if (start >= 0) {
            builder.setSpanSafely(
                ForegroundColorSpan(ResourceUtils.getColor(AppR.color.color_FFFF7253)),
                start,
                start + (name?.length ?: 0),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvProposalTo.text = builder
    }

    private fun updateConfirmButtonColor() {
        if (ringInfo != null && weddingTime.isValid()) {
            binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
        } else {
            binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
        }
    }

    /**
     * With a ring, this opens the routed ring-view dialog with that ring as a one-item list; if
     * the route returns no fragment, nothing happens. With no ring, it opens the ring picker.
     */
    fun showRingDetail() {
        val ring = ringInfo
        if (ring != null) {
            val fragment = Router.getFragment("/couple_ring_view") as BaseDialogFragment?
            if (fragment != null) {
                val args = Bundle().apply {
                    putParcelable("RingViewRingInfo", ring)
                    putParcelableArrayList("RingViewRingList", arrayListOf(ring))
                }
                fragment.arguments = args
                fragment.show(supportFragmentManager)
            }
        } else {
            ringListLifecycleObserver.showRingList(ringInfo)
        }
    }

    /**
     * Hides the card, shows the background and shows a toast. applyStatus returns right after, so
     * it binds no new click listeners.
     */
    private fun showWeddingExpired() {
        dismissLoadingDialog()
        binding.scrollview.hide()
        binding.viewReceiveProposalBg.show()
        Toaster.toastText(ResourceUtils.getString(R.string.couple_wedding_has_expired))
    }

    /**
     * Passing type lets a caller lay out the proposer view even when userType is not PROPOSAL, as
     * proposal does after a successful request.
     */
    private fun applyStatus(status: Int?, type: UserType = UserType.UNKNOWN) {

        val isProposalNow = userType == UserType.PROPOSAL || type == UserType.PROPOSAL

        val cp = cpInfo
        if (cp != null) {
            // Any difference fails, including a null time on one side against a set time on the
            // other.
            if (cp.weddingTime != proposalInfo?.weddingTime) {
                showWeddingExpired()
                return
            }

            // 婚礼双方必须是当前用户和求婚对象
            val cpId1Matches = cp.cpId1 == userInfo?.uid || cp.cpId1 == proposalInfo?.cpUid
            val cpId2Matches = cp.cpId2 == userInfo?.uid || cp.cpId2 == proposalInfo?.cpUid
            if (!cpId1Matches || !cpId2Matches) {
                showWeddingExpired()
                return
            }
        }

        // For Proposed, the loading dialog stays up. The proposer branch of
        // showProposalResultLayout closes it, and on the receiver side the envelope video closes
        // it when it starts or fails.
        if (status != TorlaVelType.Proposed.status) {
            dismissLoadingDialog()
        }

        if (status != TorlaVelType.IsMarried.status) {
            showLovePlayAnimation()
        } else {
            binding.animHeart.hide()
        }
        // The padding is reset to 52 dp on every call; the receiver branch of
        // showProposalResultLayout then narrows it to 32 dp, so that order must be kept.
        binding.tvBtnConfirm.setPadding(DisplayUtil.dp2px(52), 0, DisplayUtil.dp2px(52), 0)

        when (status) {
            TorlaVelType.HasCouplePartner.status -> {
                if (ringInfo == null) {
                    showBubbleAnimation()
                }
                showReceiveLayout()
            }
            TorlaVelType.Proposed.status -> showProposalResultLayout(isProposalNow)
            TorlaVelType.Reject.status -> showRejectedLayout()
            TorlaVelType.IsMarried.status,
            TorlaVelType.AfterMarried.status,
            TorlaVelType.Marrying.status -> {
                showBalloonAnimation()
                showShareLayout()
            }
            TorlaVelType.TimeLimit.status -> showRefusedLayout()
        }
        // These run after the layout branch so that they see any ringInfo or weddingTime the
        // branch changed.
        updateRingView(ringInfo)
        updateConfirmButtonColor()
        bindClickListeners(status)
    }

    fun showReceiveLayout() {
        binding.scrollview.show()
        binding.viewReceiveProposalBg.hide()
        binding.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
        // Only this layout, the rejected layout and the refused layout let the date be picked.
        binding.tvWeddingDate.setOnClickListener { view -> onWeddingDateClick(view) }
    }

    /**
     * Hides the primary button and plays the share button video from the storage URL. The accept
     * icon keeps a 202:199 ratio. For the proposer it only gets an 8 dp bottom margin; otherwise
     * it is constrained beside the right avatar. The params are assigned back so that the layout
     * is recalculated.
     */
    fun showShareLayout() {
        val b = binding
        b.tvBtnConfirm.hide()
        binding.scrollview.show()
        binding.viewReceiveProposalBg.hide()
        b.tvProposeTips.show()
        b.tvProposeTips.text = ResourceUtils.getString(R.string.couple_share_with_friends)
        binding.ivShareFriend.show()
        binding.ivShareFriend.playUrl(getOssService().getUrl("/big_img/cp/couple_share_btn.tcmp4"))
        b.ivShareFriend.setOnClickListener { view -> onInviteUserClick(view) }
        b.tvBtnCancel.hide()
        b.ivAvatarMidRing.setImageUrl(proposalInfo?.ring?.previewUrl)
        b.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_accept_ic)
        b.ivAcceptOrReject.show()
        val params = b.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "202:199"
        if (proposalInfo?.proposerUid == ProfileModule.getSelfUserId()) {
            params.bottomMargin = DisplayUtil.dp2px(8)
        } else {
            params.topToTop = b.avAvatarRight.id
            params.bottomToBottom = b.avAvatarRight.id
            params.startToEnd = b.avAvatarRight.id
        }
        b.ivAcceptOrReject.layoutParams = params
        b.tvWeddingDate.setOnClickListener(null)
    }

    /**
     * The proposer sees a "tell him/her" button, which is hidden when cpInfo is set. The receiver
     * gets the envelope video plus accept and reject buttons. The date keeps a click listener that
     * does nothing, so it cannot be changed here.
     */
    fun showProposalResultLayout(isProposer: Boolean) {
        val b = binding
        b.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
        b.ivAcceptOrReject.hide()
        b.tvWeddingDate.setOnClickListener { view -> onEmptyClick(view) }
        if (isProposer) {
            dismissLoadingDialog()
            if (cpInfo != null) {
                b.tvBtnConfirm.hide()
            } else {
                b.tvBtnConfirm.show()
            }
            binding.scrollview.show()
            binding.viewReceiveProposalBg.hide()
            b.tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_tell_her_him)
        } else {
            playReceiveAni()
            b.tvBtnConfirm.show()
            b.tvBtnConfirm.setPadding(DisplayUtil.dp2px(32), 0, DisplayUtil.dp2px(32), 0)
            b.tvBtnCancel.show()
            b.tvBtnCancel.text = ResourceUtils.getString(AppR.string.common_reject)
            b.tvBtnConfirm.text = ResourceUtils.getString(AppR.string.common_accept)
            b.tvBtnCancel.setOnClickListener { view -> onRejectClick(view) }
        }
    }

    /**
     * The proposer gets "propose again" with the refusal tip. Any other role gets a confirm
     * button, the reject icon beside the right avatar, and a cleared wedding date.
     */
    fun showRejectedLayout() {
        val b = binding
        binding.scrollview.show()
        binding.viewReceiveProposalBg.hide()
        b.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
        b.ivAcceptOrReject.show()
        b.tvBtnConfirm.show()
        b.tvWeddingDate.setOnClickListener { view -> onWeddingDateClick(view) }
        if (userType == UserType.PROPOSAL) {
            b.tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_proposal_again)
            b.tvProposeTips.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
        } else {
            b.tvBtnConfirm.text = ResourceUtils.getString(AppR.string.commonui_confirm)
            val params = b.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = b.avAvatarRight.id
            params.bottomToBottom = b.avAvatarRight.id
            params.startToEnd = b.avAvatarRight.id
            b.ivAcceptOrReject.layoutParams = params
            b.tvWeddingDate.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
            weddingTime = 0L
            b.tvProposeTips.hide()
            b.tvBtnCancel.hide()
        }
    }

    /**
     * The edit icon follows proposalInfo's stored status, not the status passed to applyStatus.
     * With a null ring, only the preview call runs, which does nothing, and the edit, play and
     * background views keep their previous state.
     */
    private fun updateRingView(info: RingInfo?) {
        showRingPreview(info?.dynamicPreviewUrl ?: "")
        if (info != null) {
            when (proposalInfo?.status) {
                TorlaVelType.HasCouplePartner.status,
                TorlaVelType.Reject.status,
                TorlaVelType.TimeLimit.status -> binding.ivEdit.show()
                else -> binding.ivEdit.hide()
            }
            binding.ivVedioPlay.show()
            binding.ivRingDetail.setBackgroundResource(R.drawable.couple_invitation_ring_bg)
        }
    }

    /**
     * Used for a timeout. The receiver gets a confirm button with the icon beside the right
     * avatar. Any other role gets "propose again", a cleared date, and the icon beside the ring
     * detail.
     */
    fun showRefusedLayout() {
        val b = binding
        b.ivAcceptOrReject.setImageResource(R.drawable.couple_propose_reject_ic)
        binding.tvWeddingDate.setOnClickListener { view -> onWeddingDateClick(view) }
        binding.scrollview.show()
        binding.viewReceiveProposalBg.hide()
        if (userType == UserType.RECEIVER) {
            b.tvBtnCancel.hide()
            b.tvBtnConfirm.show()
            b.tvBtnConfirm.text = ResourceUtils.getString(AppR.string.commonui_confirm)
            b.ivAcceptOrReject.show()
            b.tvProposeTips.hide()
            val params = b.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = b.avAvatarRight.id
            params.bottomToBottom = b.avAvatarRight.id
            params.startToEnd = b.avAvatarRight.id
            b.ivAcceptOrReject.layoutParams = params
        } else {
            b.ivAcceptOrReject.show()
            b.tvBtnConfirm.show()
            b.tvBtnConfirm.setTextColor(ResourceUtils.getColor(AppR.color.white))
            b.tvBtnConfirm.text = ResourceUtils.getString(R.string.couple_proposal_again)
            b.tvProposeTips.show()
            b.tvWeddingDate.text = ResourceUtils.getString(R.string.couple_choose_wedding_date)
            weddingTime = 0L
            b.tvProposeTips.text = ResourceUtils.getString(R.string.couple_love_house_refused_propose_tip)
            val params = b.ivAcceptOrReject.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = b.ivRingDetail.id
            params.bottomToBottom = b.ivRingDetail.id
            params.startToEnd = b.ivRingDetail.id
            b.ivAcceptOrReject.layoutParams = params
        }
    }

    private fun onEditRingClick(view: View) {
        ringListLifecycleObserver.showRingList(ringInfo)
    }

    private fun onPlayVideoClick(view: View) {
        showRingDetail()
    }

    /**
     * Example: after the rejected or refused layout sets weddingTime to 0, 0 is less than now plus
     * 29 minutes, so the user is asked to choose a date and no request is sent.
     */
    fun onProposeClick(status: Int?) {
        if (ringInfo == null) {
            showBubbleAnimation()
            return
        }
        if ((weddingTime ?: 0L) < getTimeAfterMinutes(29)) {
            Toaster.toastText(ResourceUtils.getString(R.string.couple_choose_wedding_date))
            return
        }
        proposal()
    }

    /**
     * The date is checked only with isValid here, with no 29-minute minimum. The dialog shows the
     * partner; confirming it calls proposal.
     */
    fun handleHasCouplePartnerButtonClick() {
        if (ringInfo == null) {
            showBubbleAnimation()
            return
        }
        if (!weddingTime.isValid()) {
            Toaster.toastText(ResourceUtils.getString(R.string.couple_choose_wedding_date))
            return
        }
        val info = proposalInfo ?: return
        CpCommonDialog.Builder().setTitle(ResourceUtils.getString(AppR.string.couple_proposal))
            .setContent(ResourceUtils.getString(R.string.couple_proposal_tips))
            .setShowUsers(true)
            .setUsers(arrayListOf(CPUserInfo(info.cpName, info.cpDisplayId, info.cpAvatar)))
            .setOnConfirmClick { proposal() }
            .show(supportFragmentManager)
    }

    /**
     * Returns without any message if the ring, the partner uid or the wedding time is missing.
     * Confirming the success dialog lays out the proposer view and then replaces the primary
     * listener that applyStatus just bound with sendCpProposal. Without that replacement, an
     * UNKNOWN or receiver userType would send a reply instead.
     */
    private fun proposal() {
        val ring = ringInfo ?: return
        val cpUid = proposalInfo?.cpUid ?: return
        val time = weddingTime ?: return
        coupleViewModel.inviteProposal(
            CpProposalArgs(
                ring.id,
                cpUid,
                time,
                ring.inUserPackage ?: false,
                scene
            )
        ).observe(this) { res ->
            when (res) {
                is Resource.Success -> CpCommonDialog.Builder()
                    .setTitle(ResourceUtils.getString(AppR.string.couple_proposal))
                    .setContent(ResourceUtils.getString(R.string.couple_proposal_success_tips))
                    .setOnConfirmClick {
                        applyStatus(TorlaVelType.Proposed.status, UserType.PROPOSAL)
                        binding.tvBtnConfirm.setOnClickListener { sendCpProposal() }
                    }
                    .show(supportFragmentManager)
                is Resource.Failure -> {
                    // When the user lacks enough currency, the coin exchange dialog opens and the
                    // failure is also shown as a toast.
                    if (res.error is CurrencyNotSufficientError) {
                        WalletModule.showExchangeDialog(supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
                        Toaster.toastIfFailed(res)
                    } else {
                        Toaster.toastIfFailed(res)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Any role other than PROPOSAL, including UNKNOWN, sends an acceptance reply.
     */
    fun onAcceptOrSendClick(status: Int?) {
        if (userType == UserType.PROPOSAL) {
            sendCpProposal()
        } else {
            replyProposal(true)
        }
    }

    private fun onRejectClick(view: View) {
        replyProposal(false)
    }

    /**
     * Accepting switches to the married share layout. Rejecting lays out the Reject status and
     * then hides the confirm button that showRejectedLayout just showed, so the hide must come
     * second.
     */
    fun replyProposal(isAccept: Boolean) {
        val info = proposalInfo ?: return
        coupleViewModel.replyProposal(
            CpReplyArgs(isAccept, info.proposerUid)
        ).observe(this) { res ->
            when (res) {
                is Resource.Success -> {
                    if (isAccept) {
                        applyStatus(TorlaVelType.IsMarried.status)
                    } else {
                        applyStatus(TorlaVelType.Reject.status)
                        binding.tvBtnConfirm.hide()
                    }
                }
                else -> Toaster.toastIfFailed(res)
            }
        }
    }

    /**
     * Sends the proposal message type for this card to the partner. On success, it opens the
     * session list with the partner's uid in extra_to_uid.
     */
    private fun sendCpProposal() {
        val info = proposalInfo ?: return
        coupleViewModel.cpProposalIm(
            CpProposalImRequest(info.cpUid, proposalImType.value)
        ).observe(this) { res ->
            when (res) {
                is Resource.Success -> {
                    Router.build(this, "/session_list").putExtra("extra_to_uid", proposalInfo?.cpUid).start()
                }
                is Resource.Failure -> Toaster.toastIfFailed(res)
                else -> {}
            }
        }
    }

    /**
     * Bound to the wedding date in the proposal result layout, so a tap on the date does nothing
     * there.
     */
    private fun onEmptyClick(view: View) = Unit

    private fun onInviteUserClick(view: View) {
        val fragment = Router.getFragment("/invite_user") as BaseDialogFragment?
        fragment?.show(supportFragmentManager)
    }

    override fun onInitViews() {
        super.onInitViews()
        setContentView(binding.root)

        // In transparent mode the title bar would sit under the status bar, so its top margin is
        // set to the status bar height.
        binding.titleBar.let { titleBar ->
            titleBar.setToTransparentMode()
            val lp = titleBar.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = StatusBarUtil.getStatusBarHeight(this)
        }

        lifecycle.addObserver(ringListLifecycleObserver)
        // The loading dialog stays up until applyStatus, the envelope video or a failed download
        // closes it.
        showLoadingDialog()
        binding.ivEdit.setOnClickListener { view -> onEditRingClick(view) }
        binding.ivVedioPlay.setOnClickListener { view -> onPlayVideoClick(view) }
        hasRing = ringInfo != null
    }

    /**
     * Checked by the video callbacks, which can arrive after the activity starts finishing or is
     * destroyed.
     */
    fun isActivityAlive(): Boolean {
        return !isFinishing && !isDestroyed
    }
}
