package com.lanlatix.alrivio.room.attr.setting

import androidx.fragment.app.viewModels
import app.room.binding.InviteModeBinding
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.ext.setVisibleIf
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * 房间上麦模式 (the room settings' on-mic mode row): open (anyone takes a free seat) or by
 * invitation. As the game room's GameOnMicModeSwitchFragment: the room config
 * GLOBAL_ROOM_ON_MIC_MODE is "1" for open and "0" for invite; a tap on the mode already chosen sends
 * nothing, and the dialog closes once the server took the change.
 */
class RoomOnMicModeSwitchFragment : BottomDialogFragment(R.layout.dialog_on_mic_setting) {

    private val binding by viewBinding(InviteModeBinding::bind)

    private val attrViewModel by viewModels<RoomAttrViewModel> { ViewModelFactory() }

    private fun updateUI(mode: RoomOnMicMode) {
        binding.openCheckIcon.setVisibleIf(mode == RoomOnMicMode.Open)
        binding.inviteCheckIcon.setVisibleIf(mode == RoomOnMicMode.Invite)
    }

    override fun initViews() {
        super.initViews()
        updateUI(attrViewModel.getCurrentOnMicMode())
        binding.openModeLayout.setOnClickListener { switchTo(RoomOnMicMode.Open, "1") }
        binding.inviteModeLayout.setOnClickListener { switchTo(RoomOnMicMode.Invite, "0") }
    }

    private fun switchTo(mode: RoomOnMicMode, value: String) {
        if (attrViewModel.getCurrentOnMicMode() == mode) return
        attrViewModel.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, value).observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                Toaster.toastResource(R.string.room_modify_success)
                dismiss()
            } else {
                Toaster.toastIfFailed(it)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.getOnMicModeLiveData().observe(viewLifecycleOwner) { updateUI(it) }
    }
}
