/*
 * Builds the game room settings panel shown inside a parent dialog: it picks which items are
 * visible from the viewer's role and admin permission flags, then wires each item to a dialog, a
 * route or a view model call. initViews sets the first visibility and click handlers. loadData
 * fills in state that is already held, and observeViewModel keeps the lock item, mic mode text and
 * role layout current through LiveData. Many actions close the enclosing dialog through the parent
 * fragment's RoomDetailInfoViewModel. Sound and vibration state live in an activity-scoped view
 * model, so other screens of the same activity see the same values.
 */
package com.lanlatix.alrivio.room.ludo.setting

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ludo.click.ClickActionListener
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import app.toast2.toastIfFailed
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.switchbutton.SwitchGameButton
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.ludo.data.LudoSound
import com.lanlatix.alrivio.room.data.RoomInfo as WPRoomInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.data.clickSensitiveWordDot
import com.lanlatix.alrivio.room.attr.info.SingleSwitchBtn
import com.lanlatix.alrivio.room.attr.info.viewmodel.RoomDetailInfoViewModel
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import app.room.binding.GameSettingsBinding as FragmentGameRoomSettingBinding
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.alrivio.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.sound.RoomGameSoundViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import unitconvert.scaleSize

class GameRoomSettingFragment : BaseFragment(R.layout.fragment_game_room_setting) {

    private val binding by viewBinding(FragmentGameRoomSettingBinding::bind)
    /**
     * These three view models are scoped to this fragment through ViewModelFactory, so each
     * fragment instance gets its own copies.
     */
    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }
    private val chatMessageViewModel by viewModels<ChatMessageViewModel> { ViewModelFactory() }
    private val memberViewModel by viewModels<RoomMemberViewModel> { ViewModelFactory() }
    /**
     * Activity scope lets the sound scene state be shared outside this fragment.
     */
    private val roomGameSoundViewModel by activityViewModels<RoomGameSoundViewModel>()
    /**
     * Fetched from the parent fragment's ViewModelProvider, so it is the parent's instance. It is
     * null when there is no parent fragment, and then every dismiss call below does nothing.
     */
    private val dialogViewModel by createLazy { (parentFragment?.let { ViewModelProvider(it)[RoomDetailInfoViewModel::class.java] }) }

    /**
     * Built lazily once and used only as the single PK row background, with a corner radius of 10
     * scaled units.
     */
    private val bg by createLazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF0CB))
            .cornerRadius(10.scaleSize())
            .build()
    }

    override fun initViews() {
        super.initViews()
        // isOnline is checked first, so when it and isSelfAudience are both true the admin layout
        // wins. Only the remaining case shows the lock item and bottom area here.
        if (memberViewModel.isOnline) {
            roleToAdmin()
        } else if (memberViewModel.isSelfAudience()) {
            roleToAudience()
        } else {
            binding.lockItem.show()
            binding.bottomOpCl.show()
        }

        binding.lockItem.setOnClickListener(ClickActionListener {
            val roomInfo = attrViewModel.getRoomInfo()
            // A locked room opens the change-password/unlock menu. An unlocked room, or a missing
            // room info, opens the set-password dialog and closes the host dialog.
            if (roomInfo?.isLocked == true) {
                showUnlockMenu()
            } else {
                showSetRoomPasswordDialog()
                dialogViewModel?.dismiss()
            }
        })

        binding.addAdminItem.setOnClickListener(ClickActionListener {
            val activity = activity ?: return@ClickActionListener
            val supportFragmentManager = activity.supportFragmentManager
            // Shown on the activity's fragment manager rather than this fragment's child manager,
            // and the host dialog is dismissed right after.
            GameRoomAdminListFragment::class.java.newInstance().apply { arguments = null }
                .show(supportFragmentManager)
            dialogViewModel?.dismiss()
        })

        updateOnMicMode(attrViewModel.getCurrentOnMicMode())
        // The mic mode row is hidden only when the feedingMode permission is off and isOnline is
        // true. Its click handler is still attached either way.
        if (!RoomAdminPermissionSetting.feedingMode && memberViewModel.isOnline) {
            binding.onMicModeItem.hide()
        }
        binding.onMicModeItem.setOnClickListener(ClickActionListener {
            val childFragmentManager = childFragmentManager
            // Uses the child fragment manager and leaves the host dialog open, unlike the lock and
            // admin items.
            GameOnMicModeSwitchFragment::class.java.newInstance().apply { arguments = null }
                .show(childFragmentManager)
        })

        if (!RoomAdminPermissionSetting.publicScreenSettings && memberViewModel.isOnline) {
            binding.chatItem.hide()
        }
        binding.chatItem.setOnClickListener(ClickActionListener {
            // Clicks are ignored while LevelModule reports a level display showing.
            if (LevelModule.instance.isLevelShowing()) return@ClickActionListener
            val childFragmentManager = childFragmentManager
            GameRoomChatSwitchFragment::class.java.newInstance().apply { arguments = null }
                .show(childFragmentManager)
        })

        // Binds the item's dot to the shared clickSensitiveWordDot state with this fragment as
        // owner.
        binding.sensitiveWordItem.getNewDot().bindDot(this, clickSensitiveWordDot)
        binding.sensitiveWordItem.setOnClickListener(ClickActionListener {
            // The dot is cleared before the activity check, so it clears even if the route cannot
            // start.
            clickSensitiveWordDot.clearDot()
            // The null check keeps requireActivity from throwing when the fragment is detached.
            activity ?: return@ClickActionListener
            Router.route(requireActivity(), "/sensitiveWord")
                .start()
        })

        binding.blackListItem.setOnClickListener(ClickActionListener {
            activity ?: return@ClickActionListener
            Router.route(requireActivity(), "/blacklist").start()
        })

        // The clear-screen handler is attached only with the clearScreen permission or when
        // isSelfInRoom is true. Otherwise the item is hidden and never gets a handler.
        if (RoomAdminPermissionSetting.clearScreen
            || memberViewModel.isSelfInRoom
        ) {
            binding.clearScreenItem.setOnClickListener(ClickActionListener {
                // Each click starts a new observation of a fresh LiveData. Success closes the host
                // dialog, and any other result goes to toastIfFailed.
                chatMessageViewModel.clearRoomChat().observe(viewLifecycleOwner) {
                    if (it is Resource.Success) {
                        dialogViewModel?.dismiss()
                    } else {
                        it.toastIfFailed()
                    }
                }
            })
        } else {
            binding.clearScreenItem.hide()
        }

        binding.soundIv.setOnClickListener(ClickActionListener {
            // The toggle returns the new on state, which both drives the background music and
            // redraws the sound icon and text.
            roomGameSoundViewModel.toggleSceneOn().observe(viewLifecycleOwner) {
                handleMusicPlay(it)
                showSoundOpen(it)
            }
        })
        binding.vibrateIv.setOnClickListener(ClickActionListener {
            // The returned mute state is passed straight to showVibrationOpen, so a true value
            // shows the shock-on icon and text.
            roomGameSoundViewModel.toggleSceneMute().observe(viewLifecycleOwner) {
                showVibrationOpen(it)
            }
        })
        binding.singlePkLayout.background = bg
        binding.singlePkSwitch.setCheckedChangedListener(object : SwitchGameButton.OnCheckedChangeListener {
            override fun onCheckedChanged(isOpen: Boolean, isToggleAnimFinished: Boolean) {
                // Acts only once the toggle animation has finished, so one user toggle sends one
                // update request.
                if (isToggleAnimFinished)
                    updateSingleSwitch(isOpen)
            }
        })
        updatePkInitiate()
    }

    /**
     * Turning on plays the ludo background music through playSceneSound as MUSIC at HIGH priority
     * when it is already loaded. Otherwise it falls back to playSoundInScene with only the name.
     * Turning off stops nothing here; it only preloads the same track, so a later turn-on can find
     * isSoundReady true.
     */
    private fun handleMusicPlay(isOpen: Boolean) {
        if (isOpen) {
            val sound = LudoSound.BACKGROUND_MUSIC
            if (soundManager().isSoundReady(sound.soundName)) {
                soundManager().playSceneSound(
                    SoundScene.RoomGame,
                    sound.soundName,
                    SoundType.MUSIC,
                    SoundPriority.HIGH,
                    -1
                )
            } else {
                soundManager().playSoundInScene(SoundScene.RoomGame, sound.soundName)
            }
        } else {
            soundManager().preloadSound(LudoSound.BACKGROUND_MUSIC.soundName)
        }
    }


    override fun loadData() {
        super.loadData()
        // Requests the chat status and applies any room info already held. The sound and vibration
        // rows show the view model's current values without toggling anything.
        chatMessageViewModel.fetchRoomChatStatus()

        attrViewModel.getRoomInfo()?.let { roomInfo ->
            showRoomInfo(roomInfo)
        }
        showSoundOpen(roomGameSoundViewModel.isSceneOn)
        showVibrationOpen(roomGameSoundViewModel.isSceneMuted)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Later room info pushes refresh only the lock item. Null values are ignored by
        // showRoomInfo.
        attrViewModel.roomInfoData.observe(viewLifecycleOwner) { roomInfo ->
            showRoomInfo(roomInfo)
        }

        attrViewModel.getOnMicModeLiveData().observe(viewLifecycleOwner) {
            updateOnMicMode(it)
        }
        // The pair's second value is the new role and its first is compared as the prior role.
        // Becoming ADMIN applies the admin layout, while becoming AUDIENCE re-lays out only when
        // leaving ADMIN. Items these helpers hide are never shown again by this observer.
        memberViewModel.getRoleChange().observe(viewLifecycleOwner) {

            when (it.second) {
                MemberRoomRole.ADMIN -> {
                    roleToAdmin()
                }

                MemberRoomRole.AUDIENCE -> {
                    if (it.first == MemberRoomRole.ADMIN) {
                        roleToAudience()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Hides lock, add-admin, blacklist and single PK, and makes sure the bottom operation area is
     * visible.
     */
    private fun roleToAdmin() {
        binding.lockItem.hide()
        binding.bottomOpCl.show()
        binding.addAdminItem.hide()
        binding.blackListItem.hide()
        binding.singlePkLayout.hide()
    }

    /**
     * Hides the bottom area, lock, clear-screen and single PK rows. Items outside this set keep
     * whatever visibility they had.
     */
    private fun roleToAudience() {
        binding.bottomOpCl.hide()
        binding.lockItem.hide()
        binding.clearScreenItem.hide()
        binding.singlePkLayout.hide()
    }

    private fun showRoomInfo(roomInfo: WPRoomInfo?) {
        roomInfo ?: return

        updateLockRoomItem(roomInfo.isLocked)
    }

    private fun showSetRoomPasswordDialog(isChangePassword: Boolean = false) {
        val activity = activity ?: return
        val path = "/room/set_room_password"
        // The router may return null, and then no dialog is shown. The flag under
        // extra_is_change_password tells the dialog whether it is changing an existing password.
        val dialog = Router.createFragment(path) as BaseDialogFragment?
        dialog?.arguments = Bundle().apply {
            putBoolean("extra_is_change_password", isChangePassword)
        }
        dialog?.show(activity.supportFragmentManager)
    }

    private fun showUnlockMenu() {
        val dialog = CommonTextActionDialog.Builder()
            .addItem(R.string.room_change_password, R.id.id_room_change_password)
            .addItem(R.string.room_unlock, R.id.id_room_unlock)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onItemSelected(id: Int) {
                    when (id) {
                        // Change password opens the dialog in change mode and closes the host
                        // dialog. Unlock keeps the host open so the lock item can update in place.
                        R.id.id_room_change_password -> {
                            showSetRoomPasswordDialog(true)
                            dialogViewModel?.dismiss()
                        }

                        R.id.id_room_unlock -> {
                            unlockRoom()
                        }
                    }
                }
            })
            .build()
        dialog.show(childFragmentManager, "UnlockMenuDialog")
    }

    private fun showSoundOpen(isOn: Boolean) {
        binding.soundIv.setImageResource(
            if (isOn) R.drawable.room_game_sound_open_ic else R.drawable.room_game_sound_close_ic
        )
        binding.soundTv.text = ResourceUtils.getString(
            if (isOn) R.string.room_game_sound_on else R.string.room_game_sound_off
        )
    }
    private fun showVibrationOpen(isOn: Boolean) {
        binding.vibrateIv.setImageResource(
            if (isOn) R.drawable.room_game_shock_open_ic else R.drawable.room_game_shock_close_ic
        )
        binding.vibrateTv.text = ResourceUtils.getString(
            if (isOn) R.string.room_game_shock_on else R.string.room_game_shock_off
        )
    }

    private fun unlockRoom() {
        attrViewModel.unlockRoom().observe(viewLifecycleOwner) { resource ->
            val baseActivity = activity as? BaseActivity ?: return@observe
            resource.toastIfFailed()
            if (resource is Resource.Success) {
                // Flips the lock item locally on success instead of waiting for roomInfoData to
                // push the new state.
                updateLockRoomItem(false)
                baseActivity.showIconToast(
                    R.drawable.room_unlock_result_ic,
                    R.string.room_unlocked
                )
            }
        }
    }

    private fun updateLockRoomItem(isLocked: Boolean) {
        // The row shows the available action: a locked room displays the unlock icon and text, and
        // an unlocked room displays lock.
        if (isLocked) {
            binding.lockIv.setImageResource(R.drawable.room_game_unlock_ic)
            binding.lockTv.text = ResourceUtils.getString(R.string.room_unlock)
        } else {
            binding.lockIv.setImageResource(R.drawable.room_game_lock_ic)
            binding.lockTv.text = ResourceUtils.getString(R.string.room_lock)
        }
    }

    private fun updateOnMicMode(mode: RoomOnMicMode) {
        // Only Open and Invite set a description. Any other mode leaves the previous text in
        // place.
        when (mode) {
            RoomOnMicMode.Open -> binding.onMicModeItem.setDescription(ResourceUtils.getString(R.string.room_microphone_open_mode))
            RoomOnMicMode.Invite -> binding.onMicModeItem.setDescription(ResourceUtils.getString(R.string.room_microphone_invite_mode))
            else -> {}
        }
    }

    private fun updatePkInitiate() {
        // Reads the first entry of the PK initiate config list. The switch is checked only when
        // that entry converts to 1; a null or empty list leaves it unchecked.
        val type = attrViewModel.getRoomConfigList(GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value)?.getOrNull(0)
        if (type != null && type.toInt() == 1) {
            binding.singlePkSwitch.setChecked(true)
        } else {
            binding.singlePkSwitch.setChecked(false)
        }
    }

    private fun updateSingleSwitch(isChecked: Boolean) {
        if (isChecked) {
            // True maps to OpenBtn and false to CloseBtn. A failed request is only toasted, and
            // the switch keeps the position the user chose.
            attrViewModel.updatePkInitiateSwitch(SingleSwitchBtn.OpenBtn.value).observe(viewLifecycleOwner) { resultData ->
                if (resultData !is Resource.Success) {
                    resultData.toastIfFailed()
                }
            }
        } else {
            attrViewModel.updatePkInitiateSwitch(SingleSwitchBtn.CloseBtn.value).observe(viewLifecycleOwner) { resultData ->
                if (resultData !is Resource.Success) {
                    resultData.toastIfFailed()
                }
            }
        }
    }
}
