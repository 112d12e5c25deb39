package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Sends the uid set straight to fetchUserInfos with refresh true.
 */
internal suspend fun batchUserInfoDef(onMicUidSet: Set<Long>): Resource<Map<Long, UserInfo>> {
    // No attribute filter
    return ProfileModule.instance.fetchUserInfos(onMicUidSet, true, null)
}
