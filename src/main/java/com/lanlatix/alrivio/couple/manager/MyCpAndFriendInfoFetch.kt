/*
 * Loads the current user's couple and friend info by passing the self user id to
 * fetchCoupleProfile.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CpAndFriendInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource

internal suspend fun fetchMyCpAndFriendInfo(manager: CoupleManager): Resource<CpAndFriendInfo> {
    val self = ProfileModule.getSelfUserId()
   return  manager.fetchCoupleProfile(self)
}
