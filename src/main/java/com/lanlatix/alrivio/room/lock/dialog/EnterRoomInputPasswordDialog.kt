package com.lanlatix.alrivio.room.lock.dialog

import app.room.binding.PasswordDialogBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router

/**
 * Asks the password of a locked room ("/room/enter_room_input_password", from EnterRoomUriInterceptor when the join
 * answers that a password is needed or wrong). Confirm enters the room again with the same extras and the password.
 */
class EnterRoomInputPasswordDialog : BaseDialogFragment(R.layout.dialog_enter_room_input_password) {

    private val binding by viewBinding(PasswordDialogBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.confirmOnFullPassword()
        binding.confirmBtn.setOnClickListener {
            val info = arguments?.getParcelable<EnterRoomInfo>("extra_enter_room_info") ?: return@setOnClickListener
            info.password = binding.etPassword.text.toString()
            Router.build(requireActivity(), "/room").withExtras(arguments)
                .withParcelable("extra_enter_room_info", info).start()
            dismiss()
        }
    }
}
