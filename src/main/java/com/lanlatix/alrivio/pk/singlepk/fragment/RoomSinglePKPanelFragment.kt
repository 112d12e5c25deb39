/*
 * Shows one single-PK panel in two layouts. While matching, only the creator is shown, with a
 * cancel button. During the PK and after it ends, both sides are shown with avatars, gift buttons,
 * top-three contributors, a score bar, weapon animations and a countdown. The PK info comes from
 * inputSinglePKInfo, which is used once on the first resume, or from loading singlePKId through
 * the activity-scoped view model. That load is repeated every 60 s and again two seconds after the
 * countdown finishes. View model pushes with the same pkId replace the info too. Every path ends
 * in updateUIWithPKInfo, which picks the layout from pkStatus and closes the panel for other
 * statuses.
 */
package com.lanlatix.alrivio.pk.singlepk.fragment

import adapter.PkRankAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedOnUI
import com.lanlatix.frame.util.removeCallbacks as removeOnUI
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.module.pk.data.UserPKContributeInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.PkAcceptorBinding as LayoutRoomSinglePkPanelBinding
import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import com.lanlatix.alrivio.pk.stat.SinglePKStatEvent
import com.lanlatix.alrivio.pk.viewmodel.PKViewModelFactory
import com.lanlatix.alrivio.pk.viewmodel.SinglePKViewModel
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory
import app.pk.model.SinglePKContributionData as SinglePkContributionItem
import app.progress.ProgressColor
import app.view.ResourceUtils
import app.toast2.toastResult

class RoomSinglePKPanelFragment : BaseFragment(R.layout.layout_room_single_pk_panel) {

    /**
     * Internal so PanelCountDownTimer can hide bigCountdownText when it finishes.
     */
    internal val binding by ViewBindingDelegates.viewBinding(this) { LayoutRoomSinglePkPanelBinding.bind(it) }

    /**
     * Id used by loadSinglePKInfo; while it is null, loads, polls and reloads return without doing
     * anything.
     */
    var singlePKId: String? = null
    /**
     * If non-null when onCreate runs, it becomes the initial info, and the first onResume renders
     * it without a load.
     */
    var inputSinglePKInfo: SinglePKInfo? = null

    /**
     * Scoped to the activity, so this fragment shares the finishSinglePKDetail and
     * singlePkOpponent streams with anything else in that activity using the same view model.
     */
    private val singlePKViewModel by activityViewModels<SinglePKViewModel> {
        PKViewModelFactory()
    }

    /**
     * Info currently shown; every update method reads it. View model pushes are accepted only when
     * their pkId matches it, so while it is null those pushes are ignored until a load succeeds.
     */
    private var singlePKInfo: SinglePKInfo? = null

    private val profileViewModel by createLazy { ProfileModule.instance.getProfileViewModel(this) }
    private val leftContributionListAdapter: MultiTypeListAdapter<DiffCallback> by createLazy {
        MultiTypeListAdapter(ListItemFactory())
    }
    private val rightContributionListAdapter: MultiTypeListAdapter<DiffCallback> by createLazy {
        MultiTypeListAdapter(ListItemFactory())
    }

    /**
     * At most one timer runs: startCountDown cancels the previous one before creating another, so
     * repeated polls don't stack ticks.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last weapon levels rendered. Both start at 0, so the first updateWeaponArea loads assets
     * unless both sides are still at level 0.
     */
    private var curLeftWeaponLevel = 0
    private var curRightWeaponLevel = 0
    /**
     * Half of this width is subtracted so the fire animation is centred on the boundary of the
     * score bar.
     */
    private val pkFireWidth = ResourceUtils.getDimension(R.dimen.pk_single_pk_fire_width)

    /**
     * pollSinglePKInfo reposts this same runnable, which gives a repeating 60 s cycle until the
     * view is destroyed.
     */
    private val pollRunnable = Runnable { pollSinglePKInfo() }

    /**
     * Internal so PanelCountDownTimer can post it after the countdown ends.
     */
    internal val reLoadRunnable = Runnable { loadSinglePKInfo() }

    /**
     * False only between an onCreate that received input info and the next onResume; that resume
     * then skips exactly one load.
     */
    private var resumeLoadPKInfo = true

    override fun initViews() {
        super.initViews()
        binding.progressFireAnim.playUrl(getOssService().getUrl("/big_img/pk/pk_single_pk_fire.tcmp4"))

        // Two gradients for the score bar, each with its two colors placed at positions 0 and 1.
        binding.pkProgressBar.setProgressColors(
            ProgressColor(listOf(Color.parseColor("#FFB6110A"), Color.parseColor("#FFFF2D24")), listOf(0F, 1F)),
            ProgressColor(listOf(Color.parseColor("#FF0F33B0"), Color.parseColor("#FF2F5AF4")), listOf(0F, 1F))
        )

        // Both lists render SinglePkContributionItem rows through PkRankAdapter.
        leftContributionListAdapter.register(SinglePkContributionItem::class.java, PkRankAdapter())
        rightContributionListAdapter.register(SinglePkContributionItem::class.java, PkRankAdapter())

        binding.leftContributionList.run {
            adapter = leftContributionListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(4.5F, 0F, 0F))
        }

        binding.rightContributionList.run {
            adapter = rightContributionListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(4.5F, 0F, 0F))
        }

        // Clicks before any info exists are ignored.
        binding.zoomOutButton.setOnClickListener {
            (singlePKInfo ?: return@setOnClickListener).let { info ->
                getSinglePKManager().zoomOut(info.pkId)
            }
        }

        binding.cancelButton.setOnClickListener {
            (singlePKInfo ?: return@setOnClickListener).let { info ->
                SinglePKStatEvent.sendButtonClick(SinglePKStatEvent.Btn.CancelPK)
                // The result is toasted whatever it is, but the panel closes only on success.
                singlePKViewModel.cancelSinglePK(info.pkId).observe(viewLifecycleOwner) { res ->
                    res.toastResult()
                    if (res is Resource.Success) {
                        getSinglePKManager().closePanel(info.pkId)
                    }
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Pushes for a different PK, or any pushes while no info is loaded, are dropped.
        singlePKViewModel.finishSinglePKDetail.observe(viewLifecycleOwner) { info ->
            if (singlePKInfo?.pkId == info.pkId) {
                singlePKInfo = info
                updateUIWithPKInfo()
            }
        }
        singlePKViewModel.singlePkOpponent.observe(viewLifecycleOwner) { info ->
            if (singlePKInfo?.pkId == info.pkId) {
                singlePKInfo = info
                updateUIWithPKInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

        inputSinglePKInfo?.let {
            singlePKInfo = it
            resumeLoadPKInfo = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after input info only renders it; every later resume loads fresh info.
        if (!resumeLoadPKInfo) {
            resumeLoadPKInfo = true
            updateUIWithPKInfo()
            return
        }
        // Also runs on every return to the foreground, so data missed while paused is refetched.
        loadSinglePKInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleanup is tied to the view lifecycle, so no timer tick or posted runnable touches the
        // binding after the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.bigCountdownText.animate().cancel()
                removeOnUI(pollRunnable)
                removeOnUI(reLoadRunnable)
            }
        })
        // The first poll comes 60 s after the view is created, and each poll schedules the next.
        postDelayedOnUI(pollRunnable, 60_000L)
    }

    private fun goUserProfilePage(toUid: Long) {
        val ctx = activity ?: return
        Router.build(ctx, "/userProfile")
            .withLong("extra_uid", toUid)
            .start()
    }

    private fun loadSinglePKInfo() {
        val pkId = singlePKId ?: return
        // Only success changes the info. A failure closes the panel only if nothing was ever
        // loaded, so a failed poll keeps the last good data. Other states are ignored.
        singlePKViewModel.getSinglePK(pkId).observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                singlePKInfo = res.data
                updateUIWithPKInfo()
            } else {
                if (res is Resource.Failure && singlePKInfo == null) {
                    getSinglePKManager().closePanel(pkId)
                }
            }
        }
    }

    private fun onUserClick(toUid: Long) {
        val profileViewModel = profileViewModel ?: return
        // If the returned data equals the room owner uid, the room member dialog opens. Otherwise,
        // or on failure, the profile page opens; other states do nothing.
        profileViewModel.getFollowerCount(toUid)?.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                if (res.data != RoomModule.getOwnerUid()) {
                    goUserProfilePage(toUid)
                } else {
                    // If the route yields no fragment, nothing is shown.
                    val memberInfoFragment = Router.getFragment("/room/room_member_info") as BaseDialogFragment?
                    if (memberInfoFragment != null) {
                        memberInfoFragment.arguments = Bundle().apply {
                            putLong("extra_uid", toUid)
                        }
                        memberInfoFragment.show(parentFragmentManager)
                    }
                }
            } else {
                if (res is Resource.Failure) {
                    goUserProfilePage(toUid)
                }
            }
        }
    }

    private fun pollSinglePKInfo() {
        loadSinglePKInfo()
        postDelayedOnUI(pollRunnable, 60_000L)
    }

    private fun showSendGiftPanel(userId: Long) {
        // The panel opens with the target uid and the user-PK scene; if the route yields nothing,
        // the click has no effect.
        val sendGiftPanel = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        if (sendGiftPanel != null) {
            sendGiftPanel.arguments = Bundle().apply {
                putLong("extra_to_uid", userId)
                putInt("extra_from_scene", FromScene.SCENE_USER_PK.scene)
            }
            sendGiftPanel.show(parentFragmentManager, "SendGiftPanel")
        }
    }

    private fun startCountDown() {
        // The old timer is cancelled even when there is no info or the PK has ended, so a stale
        // countdown never keeps ticking.
        countDownTimer?.cancel()
        (singlePKInfo ?: return).let { pkInfo ->
            val leftTime = pkInfo.endTime - System.currentTimeMillis()
            // Already past the end: shows 0 with the end title and starts no timer.
            if (leftTime <= 0L) {
                updateLeftTime(0L)
                return
            }
            PanelCountDownTimer(leftTime, this@RoomSinglePKPanelFragment).also {
                countDownTimer = it
            }.start()
        }
    }

    private fun updateInMatchingPKUI() {
        val pkInfo = singlePKInfo ?: return
        binding.inMatchBg.show()
        binding.pkingBg.gone()
        binding.waitingLayout.show()
        binding.creatorAvatar.setImageUrl(pkInfo.pkCreator.url)
        binding.creatorNameText.text = pkInfo.pkCreator.name
        binding.acceptorAvatar.invisible()
        binding.acceptorNameText.text = ""
        binding.pkBottomInfoLayout.gone()
        binding.weaponLayout.gone()
        binding.cancelButton.show()
        (binding.countdownLayout.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = ScreenUtils.dp2px(260F)
            binding.countdownLayout.layoutParams = this
        }

        // startMatchingTime is refreshed from local storage on every render; the countdown itself
        // uses only endTime.
        pkInfo.startMatchingTime = PKLocalService.getSinglePKStartMatchingTime2()
        startCountDown()
    }

    @SuppressLint("SetTextI18n")
    internal fun updateBigLeftTime(leftTime: Long) {
        binding.bigCountdownText.show()
        // Math.rint rounds to the nearest second, with halves going to the even number: 9,600 ms
        // shows 10, 9,400 shows 9, and 8,500 shows 8.
        val showTime = Math.rint(leftTime.toDouble() / 1000).toInt()
        binding.bigCountdownText.text = "$showTime"
    }

    internal fun updateLeftTime(leftTime: Long) {
        val showTime = Math.rint(leftTime.toDouble() / 1000).toInt()
        // The duration is formatted from whole seconds. For example, 65,400 ms rounds to 65 and
        // formats 65,000 ms.
        binding.countdownText.text = TimeUtils.formatDuration(showTime * 1000L)

        // Zero or negative time switches the title to the end text.
        if (leftTime > 0L) {
            binding.countdownTitleText.text = ResourceUtils.getString(R.string.pk_countdown)
        } else {
            binding.countdownTitleText.text = ResourceUtils.getString(R.string.pk_end)
        }
    }

    private fun updatePKUI() {
        val pkInfo = singlePKInfo ?: return
        binding.pkingBg.show()
        binding.inMatchBg.gone()
        binding.cancelButton.gone()
        binding.waitingLayout.gone()
        binding.pkBottomInfoLayout.show()
        binding.weaponLayout.show()
        (binding.countdownLayout.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = ScreenUtils.dp2px(305F)
            binding.countdownLayout.layoutParams = this
        }

        // Runs on every render, so each poll restarts the timer from the latest endTime.
        startCountDown()

        val leftPKUserInfo = pkInfo.leftPKUserInfo
        leftPKUserInfo.userInfo?.let { userInfo ->

            binding.creatorAvatar.setImageUrl(userInfo.url)
            binding.creatorNameText.text = userInfo.name

            // Gift buttons are disabled for the current user's own side.
            binding.leftGiftButton.isEnabled = userInfo.uid != ProfileModule.instance.getSelfUserId()
            binding.leftGiftButton.setOnClickListener {
                showSendGiftPanel(userInfo.uid)
            }
            binding.creatorAvatar.setOnClickListener {
                onUserClick(userInfo.uid)
            }
        }

        // The left side shows its top contributors in reverse order
        val leftContributeList = (1..3).map { index ->
            val userContribution = leftPKUserInfo.contributeList?.getOrNull(index - 1) ?: UserPKContributeInfo(
                UserInfo.createCacheBean(0L, ""),
                0L
            )
            // There are always three slots, with index 1 to 3 as the rank; missing contributors
            // become placeholders with uid 0 and score 0. After reversal the left list reads rank
            // 3, 2, 1.
            SinglePkContributionItem(userContribution, index)
        }.reversed()
        leftContributionListAdapter.submitItems(leftContributeList)

        // toInt truncates a Long score that overflows Int.
        val leftPoints = leftPKUserInfo.score.toInt()
        val rightPKUserInfo = pkInfo.rightPKUserInfo

        rightPKUserInfo.userInfo?.let { userInfo ->
            binding.acceptorAvatar.show()
            binding.acceptorAvatar.setImageUrl(userInfo.url)
            binding.acceptorNameText.text = userInfo.name

            binding.rightGiftButton.isEnabled = userInfo.uid != ProfileModule.instance.getSelfUserId()
            binding.rightGiftButton.setOnClickListener {
                showSendGiftPanel(userInfo.uid)
            }
            binding.acceptorAvatar.setOnClickListener {
                onUserClick(userInfo.uid)
            }
        }
        // The right list keeps rank order 1, 2, 3 and is padded the same way.
        val rightContributeList = (1..3).map { index ->
            val userContribution = rightPKUserInfo.contributeList?.getOrNull(index - 1) ?: UserPKContributeInfo(
                UserInfo.createCacheBean(0L, ""),
                0L
            )
            SinglePkContributionItem(userContribution, index)
        }
        rightContributionListAdapter.submitItems(rightContributeList)
        val rightPoints = rightPKUserInfo.score.toInt()

        binding.pkProgressBar.updateProgress(leftPoints, rightPoints)

        // Posted so that startProgressLength reflects the new scores after layout. isViewCreated
        // skips the update if the view was destroyed in the meantime.
        binding.pkProgressBar.post {
            if (!isViewCreated()) return@post
            // Example: startProgressLength 300 px and pkFireWidth 40 px give a translateX of 280
            // px, which is negated in right-to-left layouts.
            val translateX = binding.pkProgressBar.startProgressLength - pkFireWidth / 2
            binding.progressFireAnim.translationX = (if (ScreenUtils.isRtl() == true) -translateX else translateX)
        }
        updateWeaponArea()
    }

    private fun updateUIWithPKInfo() {
        val pkInfo = singlePKInfo ?: return
        // Matching, PKing and PKOver render their layout and post the info as an invite. Any other
        // status hides zoom-out and closes the panel.
        when (SinglePKStatus.fromValue(pkInfo.pkStatus)) {
            SinglePKStatus.Matching -> {
                updateInMatchingPKUI()
                singlePKViewModel.postInvite(pkInfo)
            }
            SinglePKStatus.PKing -> {
                updatePKUI()
                singlePKViewModel.postInvite(pkInfo)
            }
            SinglePKStatus.PKOver -> {
                updatePKUI()
                singlePKViewModel.postInvite(pkInfo)
            }
            else -> {
                binding.zoomOutButton.gone()
                binding.pkingBg.show()
                binding.inMatchBg.gone()
                getSinglePKManager().closePanel(pkInfo.pkId)
            }
        }
    }

    private fun updateWeaponArea() {
        val pkInfo = singlePKInfo ?: return
        // Skipped when neither level changed, so polling doesn't reload the animations every
        // minute.
        if (curLeftWeaponLevel == pkInfo.leftPKUserInfo.weaponLevel && curRightWeaponLevel == pkInfo.rightPKUserInfo.weaponLevel) {
            return
        }
        curLeftWeaponLevel = pkInfo.leftPKUserInfo.weaponLevel
        curRightWeaponLevel = pkInfo.rightPKUserInfo.weaponLevel
        // One entity, chosen by both levels, supplies all three animation assets.
        singlePKViewModel.getWeaponSvgaEntity(
            pkInfo.leftPKUserInfo.weaponLevel,
            pkInfo.rightPKUserInfo.weaponLevel
        ).observe(viewLifecycleOwner) { entity ->
            binding.leftWeaponSvga.setLoops(-1)
            binding.leftWeaponSvga.setAsset(entity.leftWeaponAsset)
            binding.rightWeaponSvga.setLoops(-1)
            binding.rightWeaponSvga.setAsset(entity.rightWeaponAsset)
            binding.fireSvga.setLoops(-1)
            binding.fireSvga.setAsset(entity.fireAsset)
        }
    }
}
