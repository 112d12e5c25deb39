/*
 * Returns a callback that, when run, unlocks a position and invites the given user by uid.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.profile.data.UserInfo

private fun CoupleManager.confirmInviteFriendAction(inviteUserInfo: UserInfo): () -> Unit = {
    unlockPositionAndInviteFriend(inviteUserInfo.uid)
}
