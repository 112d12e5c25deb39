package com.lanlatix.alrivio.room.lock.dialog

import androidx.fragment.app.viewModels
import app.room.binding.PasswordDialogBinding
import app.toast2.Toaster
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.pinedittext.PinField
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * Locks the owner's room with a password, or changes it ("extra_is_change_password"): route "/room/set_room_password",
 * from the room and game room settings. Confirm, once all places are filled, sends the password; success closes.
 */
class SetRoomPasswordDialog : BaseDialogFragment(R.layout.dialog_set_room_password) {

    private val binding by viewBinding(PasswordDialogBinding::bind)
    private val attrViewModel: RoomAttrViewModel by viewModels { ViewModelFactory() }

    override fun initViews() {
        super.initViews()
        val isChange = arguments?.getBoolean("extra_is_change_password") == true
        binding.dialogTitle.setText(if (isChange) R.string.room_change_password else R.string.room_set_password)
        binding.confirmOnFullPassword()
        binding.confirmBtn.setOnClickListener {
            attrViewModel.lockRoom(binding.etPassword.text.toString()).observe(viewLifecycleOwner) {
                Toaster.toastResult(it)
                if (it is Resource.Success) dismiss()
            }
        }
    }
}

/** Room passwords have four digits: confirm is enabled only while all four are in. */
internal fun PasswordDialogBinding.confirmOnFullPassword() {
    etPassword.numberOfFields = 4
    confirmBtn.isEnabled = false
    etPassword.setOnInputListener(object : PinField.OnPinInputListener {
        override fun onInput(isFinish: Boolean, enteredText: String) {
            confirmBtn.isEnabled = isFinish
        }
    })
}
