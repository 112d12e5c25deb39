/*
 * Bottom dialog that switches the room between two on-mic modes, open and invite. initViews fills
 * in both menu rows, checks the row for the view model's current mode, and makes each row's click
 * send a room-config update. observeViewModel keeps the checks in step with the view model's mode
 * live data. A successful update toasts and closes the dialog; a failure toasts the error and
 * leaves the dialog open.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.viewModels
import app.room.binding.LudoGameSettingBinding
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource

/**
 * 房间上麦相关设置
 */
class GameOnMicModeSwitchFragment : BottomDialogFragment(R.layout.dialog_game_on_mic_setting) {

    private val binding by viewBindings(LudoGameSettingBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    /**
     * Checks exactly one row for Open or Invite; any other mode leaves both rows as they were.
     */
    private fun updateUI(mode: RoomOnMicMode) {
        when(mode) {
            RoomOnMicMode.Invite -> {
                binding.inviteMenu.setChecked(true)
                binding.openMenu.setChecked(false)
            }
            RoomOnMicMode.Open -> {
                binding.inviteMenu.setChecked(false)
                binding.openMenu.setChecked(true)
            }
            else -> {}
        }
    }

    override fun initViews() {
        super.initViews()

        with(binding) {
            openMenu.bind(
                ResourceUtils.getString(R.string.room_microphone_open_mode),
                ResourceUtils.getString(R.string.room_microphone_open_mode_desc),
            )
            inviteMenu.bind(
                ResourceUtils.getString(R.string.room_microphone_invite_mode),
                ResourceUtils.getString(R.string.room_microphone_invite_mode_desc),
            )

            // Sets the checks from the current mode before the live data emits anything.
            updateUI(attrViewModel.getCurrentOnMicMode())

            openMenu.setOnClickListener {
                // Only a row that isn't selected sends an update, so tapping the active mode does
                // nothing.
                if (!openMenu.isSelected) {
                    // Sends "1" under the on-mic-mode config key. The result is observed with the
                    // view's lifecycle owner, so callbacks stop once the dialog's view is
                    // destroyed.
                    attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "1").observe(viewLifecycleOwner) {
                        if (it is Resource.Success) {
                            Toaster.toastResource(R.string.room_modify_success)
                            dismiss()
                        } else if (it is Resource.Failure) {
                            Toaster.toastIfFailed(it)
                        }
                    }
                }
            }

            inviteMenu.setOnClickListener {
                if (!inviteMenu.isSelected) {
                    // Same flow as the open row, but sends "0".
                    attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0").observe(viewLifecycleOwner) {
                        if (it is Resource.Success) {
                            Toaster.toastResource(R.string.room_modify_success)
                            dismiss()
                        } else if (it is Resource.Failure) {
                            Toaster.toastIfFailed(it)
                        }
                    }
                }
            }
        }

    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Updates the checks each time the mode live data emits.
        attrViewModel.getOnMicModeLiveData().observe(viewLifecycleOwner) {
            updateUI(it)
        }
    }
}
