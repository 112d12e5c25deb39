package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Sends the uid set straight to batchGetUserInfo with true.
 */
internal suspend fun batchUserInfoDef(onMicUidSet: Set<Long>): Resource<Map<Long, UserInfo>> {
    // The third parameter keeps its default value
    return ProfileModule.instance.batchGetUserInfo(onMicUidSet, true)
}
