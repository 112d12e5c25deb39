/*
 * Shows a reminder to invite a user when no intimacy relationship exists. It first loads the
 * user's basic profile, then picks a message from the block type. On the main dispatcher it shows
 * a red-themed dialog with avatar, short id and name. Its invite button runs
 * NoIntimacyRemindAction with the manager and the loaded user. Nothing is shown if no
 * FragmentActivity is current or the profile fetch does not succeed.
 */
package com.lanlatix.alrivio.couple.manager

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import couple.binding.CoupleNoticeDialogBinding
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

internal suspend fun remindNoIntimacy(inviteUid: Long, blockType: IntimacyBlockType, manager: CoupleManager) {
    // The activity is captured before the network fetch, so without a current FragmentActivity no
    // request is made.
    val activity = AppUtil.currentActivity as? FragmentActivity ?: return

    val userInfoResult = ProfileModule.fetchUserInfo(inviteUid, true, setOf(UserAttr.Basic), GetProfileScene.NO_INTIMACY_REMIND)
    // Only SendExclusiveGift gets a tip string; every other block type leaves the dialog message
    // empty.
    val msg = when(blockType) {
        IntimacyBlockType.SendExclusiveGift -> ResourceUtils.getString(com.lanlatix.alrivio.couple.R.string.couple_no_intimacy_invite_tip)
        else -> ""
    }
    // A non-Success result ends silently, with no error toast and no dialog.
    if (userInfoResult is Resource.Success) {
        val inviterUserInfo = userInfoResult.data
        // The fetch may run off the main thread, but inflating views and showing the dialog must
        // happen on main.
        withContext(Dispatcher.main) {
            showInviterRemindDialog(
                activity, inviterUserInfo, msg, manager
            )
        }
    }
}

/**
 * Must be called on the main thread, because it inflates a binding and shows a dialog fragment.
 */
private fun showInviterRemindDialog(activity: FragmentActivity, inviterUserInfo: UserInfo, msg: String, manager: CoupleManager) {
    val layout = CoupleNoticeDialogBinding.inflate(
        LayoutInflater.from(activity)
    )
    layout.ivAvatar.setImageUrl(inviterUserInfo.url)
    layout.tvShortId.text = ResourceUtils.getString(R.string.common_short_id, inviterUserInfo.shortId)
    layout.tvName.text = inviterUserInfo.name

    // The dialog can be dismissed by back or outside touch; in that case the invite action is not
    // invoked.
    CommonDialog.CommonDialogBuilder()
        .setThemeColor(CommonThemeColor.RED.value)
        .setIcon(R.drawable.couple_become_dialog_top_ic)
        .setTitle(ResourceUtils.getString(R.string.common_remind))
        .setTitleColor(R.color.color_FFEC395A)
        .setMessage(msg)
        .setContentView(layout.root)
        .setPositiveText(ResourceUtils.getString(R.string.common_invite))
        .setPositiveListener(NoIntimacyRemindAction(manager, inviterUserInfo))
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .build()
        .show(activity.supportFragmentManager)
}
