/*
 * Handles an anchor invite message. It returns at once when the message has no invite, then
 * fetches the inviter's profile by uid. On success it switches to the UI dispatcher to show the
 * invite dialog.
 */
package com.lanlatix.alrivio.anchor.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource
import anchor.data.AnchorMessage

internal suspend fun AnchorManager.handleAnchorInviteMessageJob(message: AnchorMessage, dismiss: Runnable?){
    val inviteMessage = message.inviteMessage ?: return//邀请弹窗
    val userInfoRes = ProfileModule.instance.getUserInfoByUid(inviteMessage.invitor, scene = GetProfileScene.ANCHOR_INVITE_MESSAGE)
    when (userInfoRes) {
        is Resource.Success -> {
            withContext(Dispatcher.UI) {
                showAnchorInviteDialog(userInfoRes, inviteMessage, message, dismiss)
            }
        }
        else -> {
            // Any non-success result, such as a failed lookup, runs dismiss right away, because no
            // dialog will exist to run it on close.
            dismiss?.run()
        }
    }
}
