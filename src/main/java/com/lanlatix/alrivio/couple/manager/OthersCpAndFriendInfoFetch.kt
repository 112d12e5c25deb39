/*
 * Loads the invited user's couple and friend info by calling fetchCoupleProfile with that user's
 * uid, from a coroutine.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CpAndFriendInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

internal suspend fun fetchOthersCpAndFriendInfo(
    manager: CoupleManager,
    inviteUserInfo:UserInfo
): Resource<CpAndFriendInfo> {
   return  manager.fetchCoupleProfile(inviteUserInfo.uid)
}
