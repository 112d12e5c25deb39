/*
 * Fetches a user's profile info for the profile page. The caller's attribute set is forwarded
 * unchanged, so it decides which user attributes are requested.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

internal suspend fun loadUserInfo(
    uid: Long,
    attrSet: Set<UserAttr>
): Resource<UserInfo> {
    // forceRefresh is passed as false, and the scene is always PROFILE_PAGE for this loader.
    return ProfileModule.fetchUserInfo(
        uid = uid,
        forceRefresh = false,
        userAttrs = attrSet,
        scene = GetProfileScene.PROFILE_PAGE
    )
}
