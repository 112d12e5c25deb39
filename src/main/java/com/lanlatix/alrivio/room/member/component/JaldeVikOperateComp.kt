/*
 * Builds the action menu for one room member's seat: mute, listen or invite, remove from the Ludo
 * game, lock and kick out. It connects these buttons to the seat, member and Ludo view models and
 * keeps their labels and visibility matched to the seat state. onCreate has to run first, because
 * it attaches the click handlers and starts observing micSeatsInfo, which re-renders the buttons
 * through updateOperateButtons on every emission. The click handlers read the seat with
 * getJaldeVik(micIndex) at click time, so each toggle acts on the latest state. Admin flags from
 * RoomAdminPermissionSetting and the dialog source decide which buttons stay visible.
 */
package com.lanlatix.alrivio.room.member.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.room.binding.RoomOpMenuBinding as OperateLayoutBinding
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikStatus
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.constant.RoomCantKickAntiKickError
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy

/**
 * uid is the member being acted on and micIndex is the seat the menu was opened for. When source
 * is null, neither Ludo branch in updateOperateButtons applies.
 */
class JaldeVikOperateComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: OperateLayoutBinding,
    val uid: Long,
    val micIndex: MicIndex,
    private val source: MemberInfoDialogSource?
) : ViewComponent(lifecycleOwner) {

    private val seatViewModel by viewModels<RoomSeatViewModel> { ViewModelFactory() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }

    /**
     * The value is nullable and is only used through safe calls, so the remove-game click does
     * nothing when LudoModule gives no view model. It is created lazily, on first use.
     */
    private val ludoViewModel by fastLazy { LudoModule.createViewModel(viewModelStoreOwner) }

    private fun initViews() {
        // Renders once from the current snapshot so the buttons are correct before micSeatsInfo
        // emits anything.
        updateOperateButtons(seatViewModel.getJaldeVik(micIndex))

        binding.opMute.setOnClickListener { view ->
            onMuteClick(view)
        }

        binding.opListen.setOnClickListener { view ->
            onListenOrInviteClick(view)
        }

        binding.opRemoveGame.setOnClickListener { view ->
            onRemoveGameClick(view)
        }

        binding.opLock.setOnClickListener { view ->
            onLockClick(view)
        }

        binding.opKickOut.setOnClickListener { view ->
            onKickOutClick(view)
        }
    }

    fun onMuteClick(view: View) {
        // While the level display is showing, the mute, listen/invite, lock and kick clicks return
        // at once; the remove-game click has no such check.
        if (LevelModule.instance.isLevelShowing()) {
            return
        }
        // Chooses the operation from the seat state read now: a muted seat gets MIC_UN_MUTE and
        // any other seat gets MIC_MUTE.
        if (seatViewModel.getJaldeVik(micIndex).isMute()) {
            seatViewModel.seatOperate(MicOperate.MIC_UN_MUTE, micIndex, uid)
        } else {
            seatViewModel.seatOperate(MicOperate.MIC_MUTE, micIndex, uid)
        }
    }

    fun onListenOrInviteClick(view: View) {
        // The toast fires when the current user is an admin and the setting for kicking users off
        // the mic is turned off.
        if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
            Toaster.toastResource(R.string.common_no_permission)
        }
        if (LevelModule.instance.isLevelShowing()) {
            return
        }
        // If the member occupies this seat, the action is MIC_LISTEN, which takes them off the
        // mic; otherwise it is an invite. This uses the same test that updateOperateButtons uses
        // to pick the button label.
        if (seatViewModel.getJaldeVik(micIndex).micUid == uid) {
            // On a PK seat the action first asks for confirmation. The message is the leave tip
            // when the target is the current user and the kick tip for anyone else.
            if (PKSeatsTemplate.isPkMicIndex(micIndex)) {
                val msg = if (uid == ProfileModule.instance.getSelfUserId()) {
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_leave_mic_tip)
                } else {
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip)
                }
                CommonDialog.CommonDialogBuilder()
                    .message(msg)
                    .cancelable(true)
                    .onConfirm { seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, uid) }
                    .themeColor(CommonThemeColor.PINK.value)
                    .cancelable(true)
                    .show(fragmentManager)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_LISTEN, micIndex, uid)
            }
        } else {
            // When the menu was opened for an off-mic member, the invite goes to whatever seat
            // getEmptyMicIndex returns. If that is null, nothing is sent.
            if (micIndex == MicIndex.MIC_OFF) {
                val index = seatViewModel.getEmptyMicIndex()
                if (index != null) {
                    seatViewModel.seatOperate(MicOperate.MIC_INVITE, index, uid)
                }
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_INVITE, micIndex, uid)
            }
        }
    }

    fun onRemoveGameClick(view: View) {
        // Sends the move with the seat's numeric index and the member's uid. Success dismisses the
        // host dialog when it is a BaseDialogFragment; every other Resource state is passed to
        // toastIfFailed.
        ludoViewModel?.sendMove(micIndex.index, uid)?.observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    (fragment as? BaseDialogFragment)?.dismiss()
                }

                else -> {
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    fun onLockClick(view: View) {
        if (LevelModule.instance.isLevelShowing()) {
            return
        }
        // Unlocking is sent at once. Locking a PK seat first asks for confirmation with the PK
        // kick tip, while other seats are locked immediately.
        if (seatViewModel.getJaldeVik(micIndex).isLock()) {
            seatViewModel.seatOperate(MicOperate.MIC_UN_LOCK, micIndex, uid)
        } else {
            if (PKSeatsTemplate.isPkMicIndex(micIndex)) {
                CommonDialog.CommonDialogBuilder()
                    .message(ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip))
                    .onConfirm { seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, uid) }
                    .themeColor(CommonThemeColor.PINK.value)
                    .cancelable(true)
                    .show(fragmentManager)
            } else {
                seatViewModel.seatOperate(MicOperate.MIC_LOCK, micIndex, uid)
            }
        }
    }

    fun onKickOutClick(view: View) {
        if (LevelModule.instance.isLevelShowing()) {
            return
        }
        val msg: String
        val themeColor: Int
        // PK seats get the PK kick tip in pink; other seats get the room kick-out tip in white. In
        // both cases only confirming calls doKickOutRoom, and cancelling does nothing.
        if (PKSeatsTemplate.isPkMicIndex(micIndex)) {
            msg = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_pk_kick_mic_tip)
            themeColor = CommonThemeColor.PINK.value
        } else {
            msg = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_kick_out_user_tip)
            themeColor = CommonThemeColor.WHITE.value
        }
        CommonDialog.CommonDialogBuilder()
            .message(msg)
            .onConfirm { doKickOutRoom(uid) }
            .onCancel { }
            .cancelable(true)
            .themeColor(themeColor)
            .build()
            .show(fragmentManager, "KickOutDialog")
    }

    private fun observeViewModel() {
        // micSeatsInfo is looked up by micIndex.index. When it has no entry for this seat, the
        // update is skipped and the buttons keep their last state.
        seatViewModel.micSeatsInfo.observe(lifecycleOwner) { value ->
            val info = value[micIndex.index] ?: return@observe
            updateOperateButtons(info)
        }
    }

    fun doKickOutRoom(memberUid: Long) {
        // Success needs no handling here. A Failure carrying RoomCantKickAntiKickError shows its
        // msg in a dialog that cannot be cancelled, and returns before the toast. Other failures
        // go to toastIfFailed. Any other Resource state matches no branch.
        memberViewModel.kickOutRoomMember(memberUid).observe(lifecycleOwner) {
            when (it) {
                is Resource.Success -> {

                }
                is Resource.Failure -> {
                    val error = it.error
                    if (error is RoomCantKickAntiKickError) {
                        CommonDialog.CommonDialogBuilder()
                            .message(error.msg)
                            .cancelable(false)
                            .build()
                            .show(fragmentManager)
                        return@observe
                    }
                    Toaster.toastIfFailed(it)
                }
            }
        }
    }

    fun updateOperateButtons(info :JaldeVikInfo) {
        // When the seat index is invalid, the mute and lock rows are hidden because there is no
        // seat for those operations to target.
        if (info.isMicIndexInvalid()) {
            binding.opMuteLayout.hide()
            binding.opLockLayout.hide()
        } else {
            binding.opMuteLayout.show()
            binding.opLockLayout.show()
            // Both labels come from the single micStatus value. For example, a MUTE status shows
            // "un-mute" together with the plain "lock" label.
            binding.opMute.text =
                if (info.micStatus == JaldeVikStatus.MUTE.status) ResourceUtils.getString(R.string.common_un_mute) else ResourceUtils.getString(
                    R.string.common_mute
                )
            binding.opLock.text =
                if (info.micStatus == JaldeVikStatus.LOCK.status) ResourceUtils.getString(R.string.common_un_lock) else ResourceUtils.getString(
                    R.string.common_lock
                )
        }
        // Uses the same micUid == uid test as onListenOrInviteClick, so the label always matches
        // the operation a click will send.
        binding.opListen.text =
            if (info.micUid == uid) ResourceUtils.getString(R.string.common_listen) else ResourceUtils.getString(
                R.string.common_invite
            )


        //ludo匹配麦 限制操作
        if (source == MemberInfoDialogSource.LudoMatchingMic) {
            // In the matching-mic menu, lock and listen are always hidden. Remove-game is shown
            // only to the game creator, unless that user is an admin without the kick-off-mic
            // permission.
            binding.opLockLayout.hide()
            binding.opListenLayout.hide()
            val ludoGameInfo = LudoModule.instance.getGameInfo()
            if (ludoGameInfo != null && ludoGameInfo.amIGameCreator()) {
                if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())) {
                    binding.opRemoveGameLayout.hide()
                }else{
                    binding.opRemoveGameLayout.show()
                }
            } else {
                binding.opRemoveGameLayout.hide()
            }
            val ludoGameInfoCreat = LudoModule.instance.getGameInfo()
            // Kick-out is hidden when the member being viewed is the game's creator.
            if (ludoGameInfoCreat != null && ludoGameInfoCreat.gameCreator == uid) {
                binding.opKickOut.hide()
            }else{
                binding.opKickOut.show()
            }

            /** 房管权限限制 **/
            if (!RoomAdminPermissionSetting.kickTheUserOutOfTheRoom && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
                binding.opKickOut.hide()
            }
            if (!RoomAdminPermissionSetting.bannedWheat && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
                binding.opMuteLayout.hide()
            }
            // Returning here skips the general admin checks below, so the matching-mic branch
            // applies only its own kick-out and mute rules.
            return
        }

        //ludo游戏麦 限制操作
        if (source == MemberInfoDialogSource.LudoGameMic) {
            // A game-mic seat keeps only the mute row, and the admin checks below may hide that
            // too.
            binding.opLockLayout.hide()
            binding.opListenLayout.hide()
            binding.opKickOut.hide()
            binding.opRemoveGame.hide()
        }
        /** 房管权限限制 **/
        if (!RoomAdminPermissionSetting.bannedWheat && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
            binding.opMuteLayout.hide()
            binding.opLockLayout.hide()
        }
        if (!RoomAdminPermissionSetting.kickTheUserOutOfTheRoom && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
            binding.opKickOut.hide()
        }
        if (!RoomAdminPermissionSetting.kickTheUserOffTheMic && memberViewModel.isAdmin(ProfileModule.instance.getSelfUserId())){
            binding.opListenLayout.hide()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initViews attaches the handlers and renders the first snapshot before observation
        // starts, so later emissions only update the labels and visibility.
        initViews()
        observeViewModel()
    }
}
