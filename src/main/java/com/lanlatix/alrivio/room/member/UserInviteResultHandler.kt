/*
 * Turns a user lookup result into a couple invitation dialog. On success it inflates a user card
 * filled with the avatar, id and name, embeds it in a red-themed CommonDialog, and shows it
 * through the fragment's child fragment manager. Confirming runs ObserveCoupleInviteAction, which
 * sends the invitation and observes its result. On failure the result is toasted; other states are
 * ignored.
 */
package com.lanlatix.alrivio.room.member

import android.view.LayoutInflater
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.profile.data.UserInfo
import app.room.binding.InviteCpDialogUserBinding
import app.toast2.toastResult as toast
import app.view.ResourceUtils.getString
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.room.R as StringR

internal class UserInviteResultHandler(private val fragment: RoomMemberInfoFragment) : (Resource<UserInfo>) -> Unit {
    override fun invoke(value: Resource<UserInfo>) {
        when (value) {
            is Resource.Success -> {
                val userInfo = value.value
                // Inflated without a parent because the dialog hosts this root through parentView.
                val dialogBinding = InviteCpDialogUserBinding.inflate(LayoutInflater.from(fragment.context))
                dialogBinding.avatarView.setImageUrl(userInfo.url)
                dialogBinding.userIdView.setUserInfo(userInfo)
                dialogBinding.nameTv.text = userInfo.name

                CommonDialog.CommonDialogBuilder()
                    .themeColor(CommonThemeColor.RED.value)
                    .topIcon(R.drawable.couple_become_dialog_top_ic)
                    .title(getString(StringR.string.couple_form, userInfo.name))
                    .titleColor(R.color.color_FFEC395A)
                    .message(getString(StringR.string.couple_invite_message, getString(StringR.string.couple_cp)))
                    .parentView(dialogBinding.root)
                    .confirmText(getString(R.string.common_invite))
                    .onConfirm(ObserveCoupleInviteAction(fragment))
                    .cancelable(true)
                    .cancelOnTouchOutside(true)
                    .build()
                    .show(fragment.childFragmentManager)
            }
            is Resource.Failure -> {
                value.toast()
            }
            else -> Unit
        }
    }
}
