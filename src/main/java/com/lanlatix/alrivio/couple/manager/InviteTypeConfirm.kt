/*
 * Decides what happens when the user confirms an invitation of a given CoupleType, choosing
 * between a reminder, a dialog or sending the invite, all through the manager. Couple invites
 * check both sides' couple info, while friend invites are handed to the manager whole.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CpAndFriendInfo
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.UserInfo

// Both sides' couple/friend info must be loaded before the invite can proceed.
internal fun inviteTypeConfirm(
   myCpAndFriendInfo: CpAndFriendInfo?,
   othersCpAndFriendInfo: CpAndFriendInfo?,
   type: CoupleType,
   manager: CoupleManager,
   inviteUserInfo:UserInfo
) {
     // Either info missing ends here with a generic failure toast and no manager call.
     if (myCpAndFriendInfo == null || othersCpAndFriendInfo == null) {
         Toaster.toastText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_failed))
         return
     }
      // Any CoupleType other than Couple and Friend is ignored silently.
      when (type) {
         CoupleType.Couple -> {
             val coupleInfo = myCpAndFriendInfo.getCoupleInfo()
             // The caller's own couple takes precedence, so the reminder shows even when the
             // invited user is also paired.
             if (coupleInfo != null) {
                 manager.showInviteNewCpRemind(coupleInfo)
             } else if (othersCpAndFriendInfo.getCoupleInfo() != null) {
                 // Reached only when the caller has no couple but the invited user has one.
                 manager.showInviteOtherHasCpDialog(
                     myCpAndFriendInfo,
                     inviteUserInfo
                 )
             } else {
                 // Neither side has a couple, so the invite is sent with the invite-sent tip.
                 manager.sendInviteAndTip(
                     inviteUser = inviteUserInfo.uid,
                     type = type,
                     tipMessage = ResourceUtils.getString(R.string.couple_invited_sent)
                 )
             }
         }

         CoupleType.Friend -> {
             // The other user's info is not checked here; only the caller's is passed on.
             manager.handleConfirmInviteFriend(
                 myInfo = myCpAndFriendInfo,
                 inviteUserInfo = inviteUserInfo
             )
         }

         else -> {}
     }
}
