/*
 * Drives the in-room panel shown while the game is in PREPARE or PREPARE_COUNT_DOWN: it shows or
 * hides the panel, picks a role for the current user and sets the tip text and the single action
 * button to match. Two LiveData observers, for user game info and for game status, both lead into
 * updatePlayerRole, autoJoinOrStart and refreshCountdown. Two UI-thread runnables carry the timed
 * state: a one-second countdown that re-posts itself, and a two-second nudge (button animation,
 * vibration, sound) guarded by pendingRole and shakeTipsShowing. The invite button shares a room
 * deeplink built once in onCreate.
 */
package com.lanlatix.alrivio.eldevia.comp

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.applySpan
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.removeCallbacks as removeUiCallbacks
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.runOnUiThreadDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.playScaleRotateAnimation
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.GameSkin
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.PlayerRole
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.data.ShareLinkSource
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.permission.PermissionUtils
import stat.StatisticsTracker
import kotlin.math.ceil
import app.log.Logger
import app.view.ResourceUtils
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import auth.AuthSource
import app.share.ShareImages
import app.toast2.toastResult
import unitconvert.UnitConverter
import app.lyric.databinding.ClPlayerBinding

class PlayerComp(lifecycleOwner: LifecycleOwner, private val binding: ClPlayerBinding) :
    ViewComponent(lifecycleOwner) {

    /**
     * Nullable, so loadShareLink gives up if there is no view model or no current room id.
     */
    private val roomAttrViewModel: RoomAttrViewModel? by LazyFactory.create {
        RoomModule.getBannerViewModel(viewModelStoreOwner)
    }

    /**
     * Scoped to the activity's ViewModelStore, so the state is held by the activity rather than by
     * this component.
     */
    private val eldeViaViewModel: EldeViaViewModel by createViewModelLazy(
        EldeViaViewModel::class,
        { (activity ?: requireActivity()).viewModelStore },
        { EldeViaViewModelFactory() }
    )

    private val shareViewModel: AuthSource? by LazyFactory.create {
        ShareModule.getShareViewModel(viewModelStoreOwner)
    }

    /**
     * May be null; playShakeAnim checks this and also catches exceptions around the vibrate call.
     */
    private val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * Filled later by the loginThirdParty result, so it can still be null when the invite button
     * is tapped.
     */
    private var shareLink: String? = null
    /**
     * Built right away in loadShareLink; the invite click does nothing while this is null.
     */
    private var shareDeeplink: String? = null

    /**
     * Written only by updatePlayerRole; playShakeAnim reads it when the delayed nudge fires.
     */
    private var playerRole = PlayerRole.NONE

    private var shareImageUrl: String = ShareImages.gameEldeViaPath

    /**
     * This flag and pendingRole together let showShakeTips skip rescheduling a nudge that is
     * already pending for the same role.
     */
    private var shakeTipsShowing = false
    private var pendingRole: PlayerRole = PlayerRole.NONE
    /**
     * Runs two seconds after showShakeTips. It clears the pending state first so a later
     * dispatchRole can schedule again, then leaves it to playShakeAnim to recheck the conditions,
     * which may have changed during the delay.
     */
    private val shakeTipsRunnable = Runnable {
        shakeTipsShowing = false
        pendingRole = PlayerRole.NONE
        if (isActive()) {
            playShakeAnim()
        }
    }

    /**
     * Kept only while the user is on mic (see autoJoinOrStart); when true, an unprepared non-owner
     * on mic is prepared automatically instead of being nudged.
     */
    private var ownerStartPending = false
    /**
     * Reassigned in onCreate from the entry intent and cleared by autoJoinOrStart, so only one
     * auto on-mic attempt can follow each onCreate.
     */
    private var fromRoomList = true

    /**
     * Stops on its own once the status leaves PREPARE_COUNT_DOWN. Otherwise it re-posts every 1000
     * ms and rereads grabCountDown each tick, so the text follows the view model's value. The text
     * is only written while the component is active.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            if (eldeViaViewModel.getGameStatus() != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
                return
            }
            if (isActive()) {
                binding.tvTips.text = buildCountdownText()
            }
            runOnUiThreadDelayed(this, 1000L)
        }
    }

    /**
     * The entry info is read after the observers are registered, so fromRoomList reflects the
     * intent before autoJoinOrStart uses it.
     */
    override fun onCreate() {
        super.onCreate()
        setupClickListeners()
        loadShareLink()
        observeViewModel()
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used; older versions
        // fall back to the deprecated untyped one.
        val enterInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.intent?.getParcelableExtra("extra_enter_room_info", EnterRoomInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            activity?.intent?.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")
        }
        // Only an entry whose from matches ROOM_LIST_MIC_GRAB allows the automatic on-mic request;
        // a missing extra gives false.
        fromRoomList = enterInfo?.from == JoinRoomFrom.ROOM_LIST_MIC_GRAB.from

    }

    /**
     * Removes both pending runnables so nothing is posted to the UI thread for this component
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetRole()
        cancelCountdown()
    }

    private fun setupClickListeners() {
        binding.ivInviteFriend.setOnClickListener {
            // Share is skipped until the deeplink exists; shareLink is passed even if it is still
            // null.
            val link = shareDeeplink ?: return@setOnClickListener
            shareRoom(shareLink, shareImageUrl, link)
        }
    }

    private fun loadShareLink() {
        // Each of these three guards returns before any link is built, which leaves the invite
        // button with nothing to share.
        val roomId = roomAttrViewModel?.currentRoomInfo?.roomId ?: return
        val inviterSid = ProfileModule.getSelfUserInfo()?.shortId ?: return
        val activity = activity ?: return
        // For example, with room id 123 and short id 456 the result is the "/room" router URL
        // followed by ?room_id=123&inviter_sid=456.
        shareDeeplink = Uri.parse(Router.getUrl("/room"))
            .buildUpon()
            .appendQueryParameter("room_id", roomId.toString())
            .appendQueryParameter("inviter_sid", inviterSid.toString())
            .build().toString()

        // Only a Success result stores the returned link; failures and any other states are
        // ignored, so shareLink stays null.
        shareViewModel?.loginThirdParty(
            activity,
            shareDeeplink ?: "",
            ShareLinkSource.RoomShare.source
        )?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success<String> -> shareLink = it.data
                else -> {}
            }
        }
    }

    private fun observeViewModel() {
        // The branch depends on the view model's current status, not on info. Each update
        // recomputes the role, the button and the countdown.
        eldeViaViewModel.userMicGameInfoLiveData.observe(lifecycleOwner) { info ->
            when (eldeViaViewModel.getGameStatus()) {
                EldeViaGameStatus.PREPARE, EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                    binding.root.show()
                    updatePlayerRole()
                    autoJoinOrStart()
                    refreshCountdown()

                    // This runs after refreshCountdown, so with null info the plain prepare tip
                    // and the cancelled countdown override whatever the countdown set.
                    if (info == null) {
                        binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_prepare_tips)
                        cancelCountdown()
                    }
                }
                else -> {
                    // Any other status hides the panel, ends guide tracking, drops any pending
                    // nudge and stops the countdown.
                    binding.root.hide()
                    setGuideType(null)
                    resetRole()
                    cancelCountdown()
                }
            }
        }

        eldeViaViewModel.signalLiveData.observe(lifecycleOwner) {
            onReadySignal()
        }

        eldeViaViewModel.getGameStatusLiveData().observe(lifecycleOwner) {
            startObserverMetadata(it)
        }
    }

    /**
     * PREPARE rebuilds the role view and stops the countdown. PREPARE_COUNT_DOWN does not call
     * updatePlayerRole, so the button set up by the previous update stays as it is while the
     * countdown text runs.
     */
    private fun startObserverMetadata(status: EldeViaGameStatus?) {
        when (status) {
            EldeViaGameStatus.PREPARE -> {
                binding.root.show()
                updatePlayerRole()
                autoJoinOrStart()
                cancelCountdown()
            }
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                binding.root.show()
                autoJoinOrStart()
                refreshCountdown()
            }
            else -> {
                binding.root.hide()
                setGuideType(null)
                resetRole()
                cancelCountdown()
            }
        }
    }

    private fun onReadySignal() {
    }

    /**
     * On mic as game owner: STARTER nudge. On mic, not prepared: auto-prepare if
     * ownerStartPending, otherwise a PLAYER nudge. On mic and prepared: clear. Off mic: clear, and
     * request mic permission and then autoOnMic if the user came from the room list.
     */
    private fun autoJoinOrStart() {
        if (!isPreparing(eldeViaViewModel.getGameStatus())) {
            resetRole()
            return
        }

        // This holds RoomModule.isSpeaking(), the same check updatePlayerRole uses to tell on-mic
        // users from the rest.
        val isRoomOwner = RoomModule.isSpeaking() // 上麦状事，我入座了
        val prepared = eldeViaViewModel.isUserPrepared() // 是否已准备
        val isGameOwner = eldeViaViewModel.isCurrentUserOwner()
        if (isRoomOwner) {
            if (isGameOwner) {
                dispatchRole(PlayerRole.STARTER)
            } else if (!prepared) {
                if (ownerStartPending) {
                    eldeViaViewModel.prepare()
                    ownerStartPending = false
                    resetRole()
                } else {
                    dispatchRole(PlayerRole.PLAYER)
                }
            } else {
                resetRole()
            }
        } else {
            resetRole() // 还没上麦
            val activity = activity
            if (fromRoomList && activity != null) {
                checkRecordPermission {
                    eldeViaViewModel.autoOnMic()
                }
            }
        }
        // Any call made while off mic drops a pending owner start.
        ownerStartPending = isRoomOwner && ownerStartPending
        // Reached only when the status is preparing, so the first preparing call after onCreate
        // uses up the room-list auto on-mic.
        fromRoomList = false
    }

    /**
     * Cancels before posting so repeated calls restart a single tick chain instead of stacking
     * several one-second loops.
     */
    private fun refreshCountdown() {
        if (eldeViaViewModel.getGameStatus() != EldeViaGameStatus.PREPARE_COUNT_DOWN) {
            cancelCountdown()
            return
        }
        cancelCountdown()
        runOnUiThread(countdownRunnable)
    }

    private fun cancelCountdown() {
        removeUiCallbacks(countdownRunnable)
    }

    /**
     *  播放动画
     */
    private fun playShakeAnim() {
        Logger.debug("tag_mic_grab", "playShakeAnimInner")

        // The nudge fires two seconds after it was scheduled, so the status and the role
        // conditions are checked again here.
        val status = eldeViaViewModel.getGameStatus()
        if (!isPreparing(status)) {
            Logger.debug("tag_mic_grab", "playShakeAnimInner return, for currentStatus($status) is not PREPARE")
            return
        }

        when (playerRole) {
            PlayerRole.NONE, PlayerRole.AUDIENCE -> return
            PlayerRole.PLAYER -> {
                if (eldeViaViewModel.isUserPrepared()) {
                    return
                }
            }
            PlayerRole.STARTER -> {
                // Matches dispatchRole: with fewer than two prepared (for example one), the
                // starter gets no nudge.
                if (eldeViaViewModel.getPreparedCount() < 2) {
                    // 当前没有人准备
                    return
                }
            }
        }
        binding.btnOp.playScaleRotateAnimation(1.0f, 1.08f, 5.0f, 80L)
        // A vibration failure is only logged, so the sound step below still runs.
        try {
            if (vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50L)
            }
        } catch (e: Exception) {
            Logger.error("tag_mic_grab", "stay more than 2 seconds, vibrate fail, for ${e.message}", e)
        }

        // Sound and message need more than one user on mic; Arabic as the current language picks
        // the AR sound, every other language the default.
        if (eldeViaViewModel.getOnMicCount() > 1) {
            RoomModule.setRoomPassword(ResourceUtils.getString(R.string.mic_grab_prepare_msg_text))
            if (App.getApp().languageManager.currentLanguage() == Language.AR) {
                App.getApp().soundPlayer.play(Sound.MIC_GRAB_PREPARE_TIPS_AR.soundName)
            } else {
                App.getApp().soundPlayer.play(Sound.MIC_GRAB_PREPARE_TIPS.soundName)
            }
        }
    }

    /**
     * Gate for the delayed nudge. A player is nudged only while unprepared, and a starter only
     * once more than one player has prepared (when start is enabled). Every other case clears any
     * pending nudge.
     */
    private fun dispatchRole(role: PlayerRole) {
        // A status outside the prepare phase clears any pending nudge, whatever the role.
        if (!isPreparing(eldeViaViewModel.getGameStatus())) {
            resetRole()
            return
        }
        when (role) {
            PlayerRole.NONE, PlayerRole.AUDIENCE -> resetRole()
            PlayerRole.PLAYER -> {
                if (eldeViaViewModel.isUserPrepared()) {
                    resetRole()
                } else {
                    showShakeTips(role)
                }
            }

            PlayerRole.STARTER -> {
                // Uses the same threshold as the start button, which is enabled when
                // getPreparedCount() > 1; a count of 2 schedules the nudge.
                if (eldeViaViewModel.getPreparedCount() < 2) {
                    // 无人准备，则不通知房主了
                    resetRole()
                } else {
                    showShakeTips(role)
                }
            }
        }
    }

    /**
     * Clears only the nudge state; playerRole and the visible view are left unchanged.
     */
    private fun resetRole() {
        removeUiCallbacks(shakeTipsRunnable)
        shakeTipsShowing = false
        pendingRole = PlayerRole.NONE
    }

    private fun showShakeTips(role: PlayerRole) {
        // Repeated LiveData updates for the same role keep the original two-second deadline
        // instead of pushing it back; a different role restarts the timer.
        if (pendingRole == role && shakeTipsShowing) {
            return
        }
        removeUiCallbacks(shakeTipsRunnable)
        pendingRole = role
        shakeTipsShowing = true
        runOnUiThreadDelayed(shakeTipsRunnable, 2000L)
    }

    private fun isPreparing(status: EldeViaGameStatus?): Boolean {
        return status == EldeViaGameStatus.PREPARE || status == EldeViaGameStatus.PREPARE_COUNT_DOWN
    }

    private fun buildCountdownText(): CharSequence {
        // Milliseconds round up to whole seconds: 4500 ms gives 4.5 and then 5, 4000 gives 4, and
        // missing settings give 0.
        val seconds = ceil((eldeViaViewModel.getGrabSettings()?.grabCountDown ?: 0L) / 1000f).toInt()
        val secondsText = seconds.toString()
        val tips = ResourceUtils.getString(R.string.mic_grab_auto_start_tips, secondsText)
        val spannable = SpannableStringBuilder(tips)
        // Both spans cover the first place the seconds digits appear in the formatted tip; if they
        // are not found, the text is returned without styling.
        val start = tips.indexOf(secondsText)
        if (start >= 0) {
            spannable.applySpan(
                GameSkin(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80000000),
                    UnitConverter.scaleIntToInt(4)
                ),
                start,
                start + secondsText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.applySpan(
                ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFB545)),
                start,
                start + secondsText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * On mic: STARTER if game owner, else PLAYER. Off mic: AUDIENCE while the room is not full,
     * else NONE with the disabled waiting view.
     */
    private fun updatePlayerRole() {
        val hasStarted = RoomModule.isSpeaking()
        if (hasStarted) {
            if (eldeViaViewModel.isGameOwner()) {
                playerRole = PlayerRole.STARTER
                showStarterView()
            } else {
                playerRole = PlayerRole.PLAYER
                showPlayerView()
            }
        } else {
            if (eldeViaViewModel.isRoomNotFull()) {
                playerRole = PlayerRole.AUDIENCE
                showAudienceView()
            } else {
                playerRole = PlayerRole.NONE
                showWaitingView()
            }
        }
    }

    private fun showStarterView() {
        binding.tvTips.show()
        // PREPARE shows the wait tip, PREPARE_COUNT_DOWN shows the countdown text, and any other
        // status clears the tip.
        binding.tvTips.text = when (eldeViaViewModel.getGameStatus()) {
            EldeViaGameStatus.PREPARE -> ResourceUtils.getString(R.string.mic_grab_wait_to_start_tips)
            EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownText()
            else -> null
        }

        binding.btnOp.show()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_start_game_btn_selector)
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_start_game)
        // Enabled from two prepared users upward; with one it stays disabled.
        binding.btnOp.isEnabled = eldeViaViewModel.getPreparedCount() > 1
        // Set on each call, replacing the earlier listener, so taps always go to the current start
        // request.
        binding.btnOp.setOnClickListener {
            observeOwnerStart()
        }

        setGuideType("mic_grab_guide_type_start_game")
    }

    /**
     * The loading dialog appears only for a BaseActivity. The activity is read again when the
     * result arrives, and only a Failure produces feedback, as a toast.
     */
    private fun observeOwnerStart() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showLoadingDialog()
        }
        eldeViaViewModel.startGame().observe(lifecycleOwner) {
            val activity2 = this@PlayerComp.activity
            if (activity2 is BaseActivity) {
                activity2.dismissLoadingDialog()
            }
            when (it) {
                is Resource.Failure -> it.toastResult()
                is Resource.Success -> {
                }
            }
        }
    }

    private fun showPlayerView() {
        binding.tvTips.show()
        binding.btnOp.show()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)

        val status = eldeViaViewModel.getGameStatus()
        // A prepared player gets a disabled waiting button with no listener; an unprepared one
        // gets an enabled prepare button behind the record-audio permission check.
        if (eldeViaViewModel.isUserPrepared()) {
            binding.tvTips.text = when (status) {
                EldeViaGameStatus.PREPARE -> ResourceUtils.getString(R.string.mic_grab_wait_to_start_tips)
                EldeViaGameStatus.PREPARE_COUNT_DOWN -> buildCountdownText()
                else -> null
            }
            binding.btnOp.isEnabled = false
            binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_waiting)
            binding.btnOp.setOnClickListener(null)
            setGuideType(null)
        } else {
            binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_prepare_tips)

            binding.btnOp.isEnabled = true
            binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_prepare)
            binding.btnOp.setOnClickListener {
                checkRecordPermission {
                    observePlayerPrepare()
                }
            }

            setGuideType("mic_grab_guide_type_prepare")
        }
    }

    /**
     * Follows the same loading and result handling as observeOwnerStart, but for the user's
     * prepare request.
     */
    private fun observePlayerPrepare() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showLoadingDialog()
        }
        eldeViaViewModel.prepare().observe(lifecycleOwner) {
            val activity2 = this@PlayerComp.activity
            if (activity2 is BaseActivity) {
                activity2.dismissLoadingDialog()
            }
            when (it) {
                is Resource.Failure -> it.toastResult()
                is Resource.Success -> {
                }
            }
        }
    }

    /**
     * Off mic with room not full: the button is behind the permission check and takes the user on
     * mic and prepares in one request.
     */
    private fun showAudienceView() {
        binding.tvTips.show()
        binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_prepare_tips)

        binding.btnOp.show()
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.isEnabled = true

        binding.btnOp.setOnClickListener {
            checkRecordPermission {
                observeAudiencePrepare()
            }
        }

        setGuideType("mic_grab_guide_type_prepare")
    }

    /**
     * Follows the same loading and result handling as observeOwnerStart, using onMicAndPrepare.
     */
    private fun observeAudiencePrepare() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showLoadingDialog()
        }
        eldeViaViewModel.onMicAndPrepare().observe(lifecycleOwner) {
            val activity2 = this@PlayerComp.activity
            if (activity2 is BaseActivity) {
                activity2.dismissLoadingDialog()
            }
            when (it) {
                is Resource.Failure -> it.toastResult()
                is Resource.Success -> {
                }
            }
        }
    }

    /**
     * Room full and user off mic: the button is shown but disabled with no listener, and guide
     * tracking ends.
     */
    private fun showWaitingView() {
        binding.tvTips.show()
        binding.tvTips.text = ResourceUtils.getString(R.string.mic_grab_waiting)

        binding.btnOp.show()
        binding.btnOp.setBackgroundResource(R.drawable.mic_grab_prepare_btn_selector)
        binding.btnOp.text = ResourceUtils.getString(R.string.mic_grab_sit_and_prepare)
        binding.btnOp.isEnabled = false
        binding.btnOp.setOnClickListener(null)
        setGuideType(null)
    }

    /**
     * Does nothing without an activity. If granted, the action runs; if denied, the action is not
     * run and a dialog offers to open the app settings.
     */
    private fun checkRecordPermission(function: () -> Unit) {
        val activity = activity ?: return
        PermissionUtils.request(activity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .callback { isAllGranted ->
                if (isAllGranted) {
                    function()
                } else {
                    val dialog = CommonDialog.Builder()
                        .message(ResourceUtils.getString(R.string.mic_grab_record_audio_permission_tip))
                        .onConfirm {
                            PermissionUtils.openAppSettings(activity)
                        }
                        .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_open))
                        .cancelable(true)
                        .outsideCancelable(true)
                        .build()
                    dialog.show(activity.supportFragmentManager, "MIC_GRAB_RECORD_AUDIO_PERMISSION")
                }
            }
    }

    /**
     * 设置指导流程
     */
    fun setGuideType(guideType: String?) {
        when (guideType) {
            "mic_grab_guide_type_prepare" -> {
                StatisticsTracker.instance.track("mic_grab_guide_type_prepare")
                StatisticsTracker.instance.end("mic_grab_guide_type_start_game")
            }
            "mic_grab_guide_type_start_game" -> {
                StatisticsTracker.instance.end("mic_grab_guide_type_prepare")
                StatisticsTracker.instance.track("mic_grab_guide_type_start_game")
            }
            else -> {
                StatisticsTracker.instance.end("mic_grab_guide_type_prepare")
                StatisticsTracker.instance.end("mic_grab_guide_type_start_game")
            }
        }
    }

    private fun shareRoom(shareLink: String?, shareImageUrl: String?, shareDeeplink: String?) {
        // If the routed fragment is not a BaseDialogFragment, the cast gives null and nothing is
        // shown.
        val shareDialog = Router.getFragment("/share/share_to_friends") as? BaseDialogFragment
        shareDialog?.apply {
            arguments = Bundle().apply {
                putString("extra_share_image_url", shareImageUrl)
                putString("extra_share_deeplink", shareDeeplink)
                putString("extra_share_link", shareLink)
                putString(
                    "extra_share_text",
                    ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_share_room_msg_channel_desc)
                )
                putString("extra_share_source", ShareLinkSource.EldeViaShare.source)
                // The room type and source mark this share as an EldeVia share; the link and
                // deeplink may be null in the bundle.
                putInt("extra_share_room_type", RoomShareMessageType.EldeVia.type)
            }
            show(this@PlayerComp.fragmentManager)
        }
    }
}
