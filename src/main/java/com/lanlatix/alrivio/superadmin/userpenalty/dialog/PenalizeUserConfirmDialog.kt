/*
 * A confirmation dialog that shows a message and an optional user's avatar, name and short id,
 * then calls the given PenaltyConfirmListener on confirm. initViews reads message and userInfo,
 * which PenalizeUserConfirmDialog_IBinder can fill from the fragment arguments, and onStart sizes
 * the window once the dialog exists.
 */
package com.lanlatix.alrivio.superadmin.userpenalty.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.superadmin.R
import penalty.binding.UserInfoItemBinding as DialogPenalizeUserConfirmBinding
import app.superadmin.punishment.PenaltyConfirmListener
import app.view.ResourceUtils

class PenalizeUserConfirmDialog(private val l: PenaltyConfirmListener) : BaseDialogFragment(R.layout.dialog_penalize_user_confirm) {
    private val binding by viewBinding(DialogPenalizeUserConfirmBinding::bind)

    var userInfo: UserInfo? = null

    var message: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.messageTv.text = message ?: ""
        // With no userInfo, the avatar, name and id views keep whatever the layout gives them.
        userInfo?.let {
            binding.avatar.setImageUrl(it.url)
            binding.nameTv.text = it.name
            binding.idTv.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_short_id, it.goodIdOrSid)
        }
        // The listener runs before dismiss, while the dialog is still showing.
        binding.confirmBtn.setOnClickListener {
            l.onConfirm()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 80% of the screen, so 1080 px gives 864, and the height wraps the
            // content.
            setLayout((ScreenUtils.screenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
