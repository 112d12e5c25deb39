/*
 * Hosts the room screen and keeps a single room fragment (chat, Ludo, mic-grab or guess) in one
 * container, swapping it whenever the room service, the seat view model or the Ludo game API
 * reports a different room type or mic mode. Input, key, focus and memory events go to the current
 * fragment first and fall back to the activity's default handling. Runtime permission prompts run
 * one at a time through a callback queue, so a Bluetooth prompt and a record-audio prompt never
 * overlap. For owners and admins, server admin-permission settings are copied into
 * RoomAdminPermissionSetting and into the play-center view model. Leaving, kick-out, minimize and
 * mode-switch confirmations are all driven from here.
 */
package com.lanlatix.alrivio.room

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.base.Resource
import app.log.Logger
import app.playcenter.updateAdminPlayCenterData
import app.room.binding.RoomActivityBinding
import app.room.dialog.CloseRoomActionListener
import app.room.leave.RoomLeaveCallback
import app.room.support.RoomLoadTimer
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.shareManager
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.ludo.data.LudoGameStatus
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.AdminPermissionSettingMap
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.SwitchRoomModeParams
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingType
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.permission.PermissionUtils
import com.lanlatix.alrivio.permission.RecordAudioPermissionUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.data.AdminPermissionSetting
import com.lanlatix.alrivio.room.data.RoomKickOutReason
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.guessgame.GuessGameRoomFragment
import com.lanlatix.alrivio.room.ludo.LudoRoomFragment
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.migrab.EldeViaRoomFragment
import com.lanlatix.alrivio.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.alrivio.room.minimize.manager.minimizeRoomManager
import com.lanlatix.alrivio.room.playcenter.viewmodel.RoomPlayCenterViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import com.lanlatix.alrivio.room.viewmodel.RoomFlowViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import ludo2.LudoGameApi
import media.player.api.MediaMusicController

/**
 * Implements RoomLeaveCallback so that fragments and dialogs can ask the activity to leave; each
 * such request goes through leaveRoom.
 */
class RoomActivity : BaseActivity(), RoomLeaveCallback {

    private val flowViewModel by viewModels<RoomFlowViewModel> { ViewModelFactory() }
    private val seatViewModel by viewModels<RoomSeatViewModel> { ViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    /**
     * Lazily fetched and nullable, so music calls are skipped when the module returns no
     * controller.
     */
    private val musicViewModel by lazy<MediaMusicController?> { MusicModule.instance.getMusicController(this) }
    /**
     * Nullable as well: if the Ludo module creates no view model, none of the Ludo-driven room
     * switches are observed.
     */
    private val ludoViewModel by lazy<LudoGameApi?> { LudoModule.instance.createViewModel(this) }
    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    private val playCenterViewModel by viewModels<RoomPlayCenterViewModel> { ViewModelFactory() }

    /**
     * The fragment currently in R.id.fcv_room, or null before the first inflate; the inflate
     * methods compare against it so that the same type is never added twice.
     */
    private var roomFragment: BaseRoomFragment? = null
    /**
     * LazyThreadSafetyMode.NONE assumes the binding is only touched on the main thread.
     */
    private val viewBinding: RoomActivityBinding by lazy(LazyThreadSafetyMode.NONE) { RoomActivityBinding.inflate(layoutInflater) }
    /**
     * Within this class it is set only by inflateRoomFragment; observer-driven switches call
     * switchRoomType directly and leave it unchanged.
     */
    var roomType: RoomType = RoomType.CHAT
    var openBackpack = false

    /**
     * Seat indices taken from the launching intent, where -1 means no invitation; they are handed
     * to the next fragment created and then cleared by resetInviteIndices.
     */
    var inviteMicIndex = -1
    var inviteGameMicIndex = -1
    /**
     * True while a queued permission block is running; requestNextPermission checks it to keep
     * prompts strictly one at a time.
     */
    private var permissionRequesting = false
    /**
     * Each entry is a block that receives an onFinished callback; the entries run in FIFO order.
     */
    private val permissionQueue = LinkedList<((() -> Unit) -> Unit)>()

    companion object {}

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
        // Attached here and detached in onDestroy, so the float view stays attached for the
        // activity's whole life.
        minimizeRoomManager.attachFloatView(this)
    }

    override fun onInitViews() {
        RoomLoadTimer.logMessage("RoomActivity initViews")
        setContentView(viewBinding.root)
        setNavigationBarColor2(com.lanlatix.alrivio.R.color.black)
        // The first fragment is picked from the room type the mic controller currently reports.
        inflateRoomFragment(wpRoomService().micController.getRoomType())
    }

    override fun initCrashlytics() {
        super.initCrashlytics()
        // 蓝牙权限申请
        requestBluetoothConnectPermission()
        // Reports a show event for the room page each time this hook runs.
        RoomBaseStatEvent.create(CommonEventValue.Action.SHOW).apply {
            page().set(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.report()
    }

    override fun onPreSetup() {
        super.onPreSetup()
        // On setup, the admin settings are fetched only for the room's owner or an admin.
        if (memberViewModel.isSelfOwnerOrAdmin()) {
            updateAdminRoomSetting()
        }
        // The lucky-game rank switch is requested for every member, not only for admins.
        playCenterViewModel.getLuckyGameRankSwitch()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A kick-out event carries a uid-valued code; showKickOutDialog uses it to choose the
        // message.
        memberViewModel.uidEvent.observe(this) {
            showKickOutDialog(it)
        }
        // The pair is read as (first, second): becoming ADMIN triggers the grant path, and a
        // change from ADMIN to AUDIENCE triggers the revoke path; all other transitions are
        // ignored.
        memberViewModel.getRoleChange().observe(this) {
            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    onAdminGranted(it.first)
                }
                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        onAdminRevoked(it.first)
                    }
                }
                else -> {}
            }
        }
        // Only the second element, the state, selects a branch; for ROOM_LEAVE the third element
        // decides whether the UI reacts.
        flowViewModel.getRoomStates().observe(this) { triple ->
            when (triple.second) {
                // On (re)entering the room, any rejoin prompt still on screen is closed.
                RoomState.ROOM_IN -> {
                    (supportFragmentManager.findFragmentByTag("RejoinTipDialog") as? CommonDialog)?.dismiss()
                }
                RoomState.ROOM_LEAVE -> {
                    // Leave events that do not request UI handling are ignored here, so the
                    // activity stays open for them.
                    if (triple.third.leaveUI) {
                        Toaster.toastResource(R.string.room_leave)
                        finish()
                    }
                }
                else -> {}
            }
        }

        // This check runs once, when observers are registered: a user who already holds a seat
        // (any index other than MIC_OFF) is asked for microphone access straight away.
        val selfUid = ProfileModule.instance.getSelfUserId()
        val micId = seatViewModel.getMicIndexByUid(selfUid)
        if (micId != MicIndex.MIC_OFF) {
            requestRecordAudioPermission()
        }
        // Any non-null seat info also queues a record-audio request; because of the queue,
        // repeated emissions add prompts rather than overlapping them.
        seatViewModel.jaldeVikInfo.observe(this) {
            if (it != null) {
                requestRecordAudioPermission()
            }
        }

        // The room type and the mic mode both feed switchRoomType; the mic mode is first mapped to
        // a RoomType, and a repeated type is a no-op inside each inflate method.
        seatViewModel.roomType.observe(this) {
            switchRoomType(it)
        }

        seatViewModel.micMode.observe(this) {
            val type = RoomType.getRoomTypeBy(it)
            switchRoomType(type)
        }
        // Any emitted Ludo room id forces the Ludo layout, and any emitted sequence id forces the
        // chat layout.
        ludoViewModel?.apply {
            observeRoomId().observe(this@RoomActivity) {
                switchRoomType(RoomType.LUDO)
            }
            // Game info switches to Ludo only while matching or started; a null value or any other
            // status changes nothing.
            observeGameInfo().observe(this@RoomActivity) {
                if (it?.gameStatus == LudoGameStatus.Matching || it?.gameStatus == LudoGameStatus.Start) {
                    switchRoomType(RoomType.LUDO)
                }
            }
            observeSeqId().observe(this@RoomActivity) {
                switchRoomType(RoomType.CHAT)
            }
        }
        // The trigger's current value is read and only true causes a refetch; false or null
        // emissions are ignored.
        attrViewModel.refreshTrigger.observe(this) {
            if (attrViewModel.refreshTrigger.value == true) {
                updateAdminRoomSetting()
            }
        }

        // Both confirmation LiveData sources share one dialog method, and the boolean selects the
        // video or Ludo wording.
        seatViewModel.videoRoomSwitchDialog.observe(this) {
            if (it != null) {
                showSwitchToVideoOrLudoRoomConfirmDialog(true, it)
            }
        }
        seatViewModel.ludoSwitchDialog.observe(this) {
            if (it != null) {
                showSwitchToVideoOrLudoRoomConfirmDialog(false, it)
            }
        }
    }

    /**
     * On minimize, an existing fragment can veto through its callback (false stops here); without
     * a fragment, the room minimizes at once. The caller's callback runs only after a minimize is
     * actually done.
     */
    override fun showRoomCloseTipDialog(reason: LeaveRoomReason, onClose: (() -> Unit)?, onMinimize: (() -> Unit)?) {
        RoomCloseTipDialog.create(object : CloseRoomActionListener {
            override fun onMinimize() {
                roomFragment?.onRoomMinimize {
                    if (it) {
                        doRoomMinimize()
                        if (onMinimize != null) onMinimize()
                    }
                } ?: run {
                    doRoomMinimize()
                    if (onMinimize != null) onMinimize()
                }
            }
            override fun onCloseRoom() {
                lifecycleScope.launch {
                    val roomSession = wpRoomService().roomSession
                    // The room session gets a chance to show its own dialog first; a Failure
                    // result cancels the close entirely, and any other result continues.
                    val result = roomSession.showRoomDialog(supportFragmentManager)
                    if (result is Resource.Failure) {
                        return@launch
                    }
                    // Same veto pattern as minimize: the fragment must answer true before leaving,
                    // and onClose runs after onLeaveRoom.
                    roomFragment?.onRoomClose {
                        if (it) {
                            onLeaveRoom(reason)
                            if (onClose != null) onClose()
                        }
                    } ?: run {
                        onLeaveRoom(reason)
                        if (onClose != null) onClose()
                    }
                }
            }

            private fun doRoomMinimize() {
                RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.CLOSE_ROOM, RoomBaseStatEvent.Result.OPEN)
                // Both callbacks passed to minimizeRoom finish the activity.
                minimizeRoomManager.minimizeRoom(this@RoomActivity, { finish() }, { finish() })
            }
        }).show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that share flows started from this screen receive their results.
        shareManager().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment is notified after the default back handling has already run.
        roomFragment?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        minimizeRoomManager.detachFloatView(this)
    }

    /**
     * Short-circuit OR: when the fragment returns true, the activity's default handler is never
     * called.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        return (roomFragment?.onGenericMotionEvent(event) ?: false) || super.onGenericMotionEvent(event)
    }

    /**
     * The fragment gets the first chance at every key; the back key then opens the close tip
     * dialog and is consumed, so it never reaches the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val handled = roomFragment?.onKeyDown(keyCode, event) ?: false
        if (handled) return true
        if (event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    showRoomCloseTipDialog()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        val roomId = wpRoomService().roomSession.getCurrentRoomId()
        // A null or zero room id means there is no active session, so the screen closes instead of
        // showing an empty room.
        if (null == roomId || 0L == roomId) {
            Logger.info("tag_room", "RoomActivity onStart, roomId is 0, finish()")
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return (roomFragment?.onTouchEvent(event) ?: false) || super.onTouchEvent(event)
    }

    /**
     * Forwarded after the activity's own handling so the fragment can release resources.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        roomFragment?.onTrimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        roomFragment?.onWindowFocusChanged(hasFocus)
    }

    /**
     * Runs as a queued permission block; every branch calls onFinished so that later queued
     * requests are not left waiting.
     */
    private fun requestBluetoothConnectPermission() {
        enqueuePermissionRequest { onFinished ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older
                // devices finish at once without a prompt.
                onFinished()
            } else {
                // The stored tip count is passed as the retry count and grows only on denial; for
                // example, a denial at count 1 stores 2 for the next attempt.
                val tipCount = RoomLocalService.bluetoothConnectPermissionTipCount
                val permission = Manifest.permission.BLUETOOTH_CONNECT
                PermissionUtils.requestPermission(this@RoomActivity, permission,
                    ResourceUtils.getString(R.string.room_bluetooth_connect_permission_tip), tipCount) { _, granted ->
                    if (!granted) {
                        RoomLocalService.bluetoothConnectPermissionTipCount = tipCount + 1
                    }
                    onFinished()
                }
            }
        }
    }

    /**
     * Returns early when the current fragment already reports type k; otherwise it records k as
     * roomType and delegates to switchRoomType.
     */
    private fun inflateRoomFragment(k: RoomType) {
        if (roomFragment?.roomType == k) {
            Logger.info("RoomActivity", "inflateRoomFragment, roomType:$k, return for already inflated.")
            return
        }
        Logger.info("RoomActivity", "inflateRoomFragment, roomType:$k")

        roomType = k
        switchRoomType(k)
    }

    /**
     * Checked by class, so a second chat request keeps the existing fragment and its state.
     */
    private fun inflateChatRoom() {
        if (roomFragment is ChatRoomFragment) {
            return
        }
        // A pending invite index from the intent is passed to the new fragment and then cleared,
        // so it is used only once.
        roomFragment = ChatRoomFragment.newInstance(inviteMicIndex)
        // commitAllowingStateLoss lets the replace go through even after state saving; such a
        // transaction may be lost if the activity is later restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, roomFragment!!, "chat_room_fragment")
            .commitAllowingStateLoss()
        resetInviteIndices(RoomType.CHAT)
    }

    /**
     * Unlike the other inflate methods, this one checks the fragment's roomType rather than its
     * class and leaves the invite indices untouched.
     */
    private fun inflateGuessGameRoom() {
        if (roomFragment?.roomType == RoomType.GUESS) return
        roomFragment = GuessGameRoomFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, roomFragment!!, "guess_room_fragment")
            .commitAllowingStateLoss()
    }

    private fun inflateLudoRoom() {
        if (roomFragment is LudoRoomFragment) {
            return
        }
        // A null mode-info map leaves roomInfo null, and the fallback below then yields no game
        // info.
        val roomInfo = wpRoomService().micController.getMicModeInfoMap()?.let {
            RoomMicModeInfoUtils.getModeInfo(
                it
            )
        }
        // Game info from the Ludo module comes first; the one decoded from the room's mic mode
        // info is only a fallback.
        val gameInfo = LudoModule.instance.getGameInfo() ?: roomInfo?.ludoGameInfo
        // This is the only fragment that receives both the seat index and the game seat index.
        roomFragment = LudoRoomFragment.newInstance(inviteMicIndex, inviteGameMicIndex, gameInfo)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, roomFragment!!, "ludo_room_fragment")
            .commitAllowingStateLoss()
        // Clears both indices, because the Ludo fragment has consumed both.
        resetInviteIndices(RoomType.LUDO)
    }

    private fun inflateEldeViaRoom() {
        if (roomFragment is EldeViaRoomFragment) {
            return
        }
        // Game settings are passed only when the mic mode is ROOM_MIC_MIC_GRAB_ROOM; for any other
        // mode, or with no mode info, both arguments are null.
        val micModeInfo = seatViewModel.getMicModeInfo()
        val eldeViaMicMode = micModeInfo?.let { RoomMicMode.fromMicMode(it.micMode) }
        val gameMaxUnPrepareSecond: Int? = if (eldeViaMicMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) micModeInfo?.gameMaxUnPrepareSecond else null
        val minigame = if (eldeViaMicMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) micModeInfo?.gameInfo else null
        roomFragment = EldeViaRoomFragment.create(gameMaxUnPrepareSecond, minigame)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv_room, roomFragment!!, "eldevia_room_fragment")
            .commitAllowingStateLoss()
        resetInviteIndices(RoomType.MIC_GRAB)
    }

    /**
     * Types other than the four handled here are ignored, leaving the current fragment in place.
     */
    private fun switchRoomType(type: RoomType) {
        when (type) {
            RoomType.CHAT -> inflateChatRoom()
            RoomType.LUDO -> inflateLudoRoom()
            RoomType.MIC_GRAB -> inflateEldeViaRoom()
            RoomType.GUESS -> inflateGuessGameRoom()
            else -> {}
        }
    }

    /**
     * Queued like the Bluetooth request, and it too ends every path with onFinished.
     */
    private fun requestRecordAudioPermission() {
        enqueuePermissionRequest { onFinished ->
            val permissionTipCount = RoomLocalService.recordAudioPermissionTipCount
            RecordAudioPermissionUtils.requestPermission(
                activity = this@RoomActivity,
                tip = ResourceUtils.getString(R.string.room_record_audio_permission_tip),
                retryNum = permissionTipCount
            ) { granted, doneForever, wasPlayingMusic ->
                if (!doneForever) {
                    // When the flow is not done for good, the room module is reset and the tip
                    // count grows, e.g. 0 becomes 1.
                    RoomModule.instance.reset()
                    RoomLocalService.recordAudioPermissionTipCount = permissionTipCount + 1
                }
                // A refusal mutes the mic with the permission-denied reason; a grant unmutes it
                // only if music was playing and music or sharing is still active.
                if (!granted) {
                    wpRoomService().deviceController.muteMic(true, MicMuteReason.RECORD_PERMISSION_DENIED)
                } else {
                    if (wasPlayingMusic && App.instance.mediaService.isMusicOrShareActive()) {
                        wpRoomService().deviceController.muteMic(false, MicMuteReason.RECORD_PERMISSION_DENIED)
                    }
                }
                onFinished()
            }
        }
    }

    /**
     * Callers must make the block call onFinished exactly once; if it never does,
     * permissionRequesting stays true and later requests are never run.
     */
    fun enqueuePermissionRequest(block: (onFinished: () -> Unit) -> Unit) {
        permissionQueue.add(block)
        requestNextPermission()
    }

    /**
     * Runs at most one block at a time: it returns while one is active or when the queue is empty,
     * and each finish clears the flag and pulls the next entry.
     */
    private fun requestNextPermission() {
        if (permissionRequesting) return
        val next = permissionQueue.poll() ?: return
        permissionRequesting = true
        // The flag is set before the block runs, so a block that finishes synchronously still
        // drains the queue in order through recursion.
        next {
            permissionRequesting = false
            requestNextPermission()
        }
    }

    /**
     * Dismisses the float view, reports a close click only when the current room id is positive,
     * asks the flow view model to leave with the given reason, and finishes.
     */
    private fun leaveRoom(reason: LeaveRoomReason) {
        minimizeRoomManager.dismissFloatView()
        flowViewModel.getCurrentRoomId().takeIf {
            it > 0
        }?.let { elapsedRealtime ->
            RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).apply {
                btn().set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
                result().set(RoomBaseStatEvent.Result.CLOSE)
                duration().set(SystemClock.elapsedRealtime() - elapsedRealtime)
            }.report()
        }
        flowViewModel.tryLeaveRoom(reason)
        finish()
    }

    private fun showKickOutDialog(uid: Long) {
        // The kick code is compared against the lock-room reason to choose between the lock-room
        // message and the generic kick message.
        val message = if (uid == RoomKickOutReason.KickInvisibleByLockRoom.value) {
            ResourceUtils.getString(R.string.room_lock_room_kick_tip)
        } else {
            ResourceUtils.getString(R.string.room_kick_out_tip)
        }
        CommonDialog.CommonDialogBuilder()
            .message(message)
            .onConfirm {
                leaveRoom(LeaveRoomReason.KICK_OUT)
            }.build().show(supportFragmentManager, "KickedOutTipDialog")
    }

    /**
     * Both dialogs use the tag "SwitchToVideoRoomConfirmDialog", whichever wording is shown.
     */
    private fun showSwitchToVideoOrLudoRoomConfirmDialog(toVideo: Boolean, params: SwitchRoomModeParams) {
        val message = if (toVideo) {
            ResourceUtils.getString(R.string.room_switch_to_video_room_confirm)
        } else {
            ResourceUtils.getString(R.string.room_switch_to_ludo_room_confirm)
        }
        CommonDialog.CommonDialogBuilder()
            .message(message)
            .confirmText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .cancelText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onConfirm {
                // Only confirmation sends the mode change, passing the target mode, owner level
                // and game type from params plus a true flag.
                seatViewModel.changeRoomMicMode(params.targetMicMode, params.ownerLevel, params.gameType, true)
            }.build().show(supportFragmentManager, "SwitchToVideoRoomConfirmDialog")
    }

    /**
     * Each call requests settings for the current user and adds a new observer to the returned
     * LiveData; it is called from onPreSetup, the refresh trigger and onAdminGranted.
     */
    private fun updateAdminRoomSetting() {
        val liveData = attrViewModel.setAdminPermission(ProfileModule.instance.getSelfUserId())
        liveData.observe(this) { res ->
            if (res is Resource.Success<AdminPermissionSettingMap>) {
                // Every map entry with a known key is copied into its RoomAdminPermissionSetting
                // field; keys that match no case are skipped.
                val data = res.data.configMap
                for ((key, value) in data) {
                    when (key) {
                        AdminPermissionSetting.FORBIDDEN_MIC.value -> {
                            RoomAdminPermissionSetting.bannedWheat = value
                            continue
                        }

                        AdminPermissionSetting.INVITE_MIC.value -> {
                            RoomAdminPermissionSetting.inviteUsersToTheMic = value
                            continue
                        }

                        AdminPermissionSetting.KICK_MIC_OFF.value -> {
                            RoomAdminPermissionSetting.kickTheUserOffTheMic = value
                            continue
                        }

                        AdminPermissionSetting.KICK_ROOM_OUT.value -> {
                            RoomAdminPermissionSetting.kickTheUserOutOfTheRoom = value
                            continue
                        }

                        // Turning music permission off also stops any playback that is already
                        // running.
                        AdminPermissionSetting.PLAY_MUSIC.value -> {
                            RoomAdminPermissionSetting.playMusic = value
                            if (!value) { //开放->屏蔽
                                stopMusicPlayback()
                            }
                            continue
                        }

                        AdminPermissionSetting.ROOM_TEXT_SETTING.value -> {
                            RoomAdminPermissionSetting.publicScreenSettings = value
                            continue
                        }

                        AdminPermissionSetting.MIC_MODE.value -> {
                            RoomAdminPermissionSetting.micPattern = value
                            continue
                        }

                        AdminPermissionSetting.CLEAR_ROOM_TEXT.value -> {
                            RoomAdminPermissionSetting.clearScreen = value
                            continue
                        }

                        AdminPermissionSetting.ROOM_TYPE_SETTING.value -> {
                            RoomAdminPermissionSetting.roomType = value
                            continue
                        }

                        AdminPermissionSetting.UP_MIC_MODE.value -> {
                            RoomAdminPermissionSetting.feedingMode = value
                            continue
                        }

                        // The three PK switches also update their party entries in the play-center
                        // view model; MIC_PK only updates the stored field.
                        AdminPermissionSetting.PK_1V1.value -> {
                            RoomAdminPermissionSetting.initiate1v1Pk = value
                            playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
                                RoomPlayCenterPartyType.SINGLE_PK), value)
                            continue
                        }

                        AdminPermissionSetting.MIC_PK.value -> {
                            RoomAdminPermissionSetting.micPK = value
                            continue
                        }

                        AdminPermissionSetting.GROUP_PK.value -> {
                            RoomAdminPermissionSetting.groupPK = value
                            playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
                                RoomPlayCenterPartyType.TEAM_PK), value)
                            continue
                        }

                        AdminPermissionSetting.GAME_PK.value -> {
                            RoomAdminPermissionSetting.gamePK = value
                            playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
                                RoomPlayCenterPartyType.GAME_PK), value)
                            continue
                        }
                        // 幸运数字开关
                        AdminPermissionSetting.LUCKY_NUMBER.value -> {
                            RoomAdminPermissionSetting.luckyNumber = value
                            continue
                        }
                        // 粉丝battle开关
                        AdminPermissionSetting.GIFTER_BATTLE.value -> {
                            RoomAdminPermissionSetting.gifterBattle = value
                            continue
                        }
                        // The voice effect switch also updates the sound-effect setting entry in
                        // the play center.
                        AdminPermissionSetting.VOICE_EFFECT.value -> {
                            RoomAdminPermissionSetting.voiceEffect = value
                            playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterSettingEntrance(
                                RoomPlayCenterSettingType.SOUND_EFFECT), value)
                        }
                    }
                }
            } else if (res is Resource.Failure) {
                // A failed fetch only shows a toast, and the stored settings keep their previous
                // values.
                Toaster.toastIfFailed(res)
            }
        }
    }

    /**
     * inviteMicIndex is always reset; inviteGameMicIndex is reset only for Ludo. Example: after an
     * intent with 3 and 2 opens a chat room, the values become -1 and 2.
     */
    private fun resetInviteIndices(type: RoomType) {
        inviteMicIndex = -1
        if (type == RoomType.LUDO) {
            inviteGameMicIndex = -1
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        // Missing extras or a null intent default to -1, -1 and false.
        inviteMicIndex = intent?.getIntExtra("extra_invite_on_mic_index", -1) ?: -1
        inviteGameMicIndex = intent?.getIntExtra("extra_invite_game_mic_index", -1) ?: -1
        openBackpack = intent?.getBooleanExtra("extra_open_backpack", false) ?: false
        // The fragment is inflated before the intent is forwarded, so a type change picks up the
        // new invite indices and the fragment that receives the intent is the current one.
        inflateRoomFragment(wpRoomService().micController.getRoomType())
        roomFragment?.handleNewIntent(intent)
        // When requested, the gift panel is opened on its backpack tab; nothing is shown if the
        // router returns no fragment.
        if (openBackpack) {
            val dialog = Router.createFragment("/room/send_gift_panel") as BaseDialogFragment?
            if (dialog != null) {
                val bundle = Bundle()
                bundle.putInt("extra_default_tab", GiftPageType.BACKPACK.ordinal)
                bundle.putInt("extra_backpack_tab", 15)
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "SendGiftPanel")
            }
        }
    }

    /**
     * The callback entry point simply delegates to leaveRoom.
     */
    override fun onLeaveRoom(reason: LeaveRoomReason) {
        leaveRoom(reason)
    }

    /**
     * A new admin is notified with a toast and then fetches the admin settings.
     */
    private fun onAdminGranted(role: MemberRoomRole?) {
        Toaster.toastResource(R.string.room_admin_grant)
        updateAdminRoomSetting()
    }

    private fun onAdminRevoked(role: MemberRoomRole?) {
        // 移除房主管理员身份后，移除快速PK数据
        playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
            RoomPlayCenterPartyType.SINGLE_PK), false)
        playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
            RoomPlayCenterPartyType.TEAM_PK), false)
        playCenterViewModel.updateAdminPlayCenterData(RoomPlayCenterPartyEntrance(
            RoomPlayCenterPartyType.GAME_PK), false)
        // The user is told about the lost role, and playback is stopped.
        Toaster.toastResource(R.string.room_admin_revoke)
        stopMusicPlayback()
    }

    /**
     * Calls stop and then resume2 on the music controller; both calls are skipped when no
     * controller exists.
     */
    private fun stopMusicPlayback() {
        musicViewModel?.stop()
        musicViewModel?.resume2()
    }

}
