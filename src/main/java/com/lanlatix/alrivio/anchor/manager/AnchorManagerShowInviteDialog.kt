/*
 * Builds and shows the invite dialog from the inviter's profile: avatar, name and short id, plus a
 * tip naming the inviter's proxy. Accept and reject go to separate click actions, and closing it
 * runs the caller's dismiss callback.
 */
package com.lanlatix.alrivio.anchor.manager

import android.view.LayoutInflater
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import app.ui.binding.UserInfoDialogBinding
import com.lanlatix.frame.base.Resource
import anchor.data.AnchorInviteMessage
import anchor.data.AnchorMessage
import app.view.ResourceUtils.string

//region 邀请弹窗相关
internal fun AnchorManager.showAnchorInviteDialog(
    userInfoRes: Resource.Success<UserInfo>,
    inviteMessage: AnchorInviteMessage,
    message: AnchorMessage,
    dismiss: Runnable?,
){
    // When the current activity is not a BaseActivity, this returns before building anything, and
    // dismiss is not run on this path.
    val activity = AppUtil.instance.currentActivity() as? BaseActivity ?: return
    val binding = UserInfoDialogBinding.inflate(LayoutInflater.from(activity))
    binding.root.setOnClickListener {
        // Tapping anywhere on the profile card opens the inviter's profile page, passing the
        // inviter uid as extra_uid.
        Router.instance.build(activity, "/userProfile").withLong("extra_uid", inviteMessage.invitor).start()
    }
    val userInfo = userInfoRes.data
    binding.avatarImage.setImageUrl(userInfo.url)
    binding.nameText.text = userInfo.name
    // The id line prefers goodIdOrSid, formatted into the common_short_id template.
    binding.idText.text = string(com.lanlatix.alrivio.R.string.common_short_id, userInfo.goodIdOrSid)
    // The variable is declared null before build so the click actions can take the lambda { dialog
    // } and read the built dialog later, when a button is pressed after the assignment below.
    var dialog: CommonDialog? = null
    // autoDismiss is off: each button asks for confirmation, whose positive button sends the reply
    // and then closes this dialog.
    // onDismiss runs dismiss on every close path, including back.
    dialog = CommonDialog.CommonDialogBuilder()
        .view(binding.root)
        .message(string(com.lanlatix.alrivio.R.string.anchor_invite_to_accept_tip, inviteMessage.invitorProxyName))
        .positiveText(string(com.lanlatix.alrivio.R.string.common_accept))
        .negativeText(string(com.lanlatix.alrivio.R.string.common_reject))
        .onPositive(InviteAcceptClickAction({ dialog }, activity, this, message))
        .onNegative(InviteRejectClickAction({ dialog }, activity, this, message))
        .showCloseIcon(false)
        .cancelable(true)
        .canceledOnTouchOutside(false)
        .autoDismiss(false)
        .onDismiss(InviteDismissAction(dismiss))
        .build()
    // The message id, as a string, is the fragment tag, so each message's dialog gets its own tag.
    dialog.show(
        activity.supportFragmentManager,
        message.messageId.toString()
    )
}
//endregion
