/*
 * Loads a user's tags by uid by calling the profile module's badge fetch.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import tag.UserTag

internal suspend fun loadUserTags(uid: Long): Resource<List<UserTag>> {
    return ProfileModule.fetchUserBadges(uid)
}
