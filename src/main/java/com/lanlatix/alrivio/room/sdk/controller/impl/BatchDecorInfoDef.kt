/*
 * Fetches three decoration types for the given uids one after another, each with forceRefresh
 * true, and returns only the last fetch's result.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.Resource

internal suspend fun batchDecorInfoDef(onMicUidSet: Set<Long>): Resource<Map<Long, DecorItem>> {
    // 预拉取信息
    ProfileModule.instance.fetchDecorationsForUsers(onMicUidSet, DecorType.AVATAR_FRAME, forceRefresh = true)
    ProfileModule.instance.fetchDecorationsForUsers(onMicUidSet, DecorType.SPECIAL_MIC_ANIMATION, forceRefresh = true)
    // The first two results are dropped, so the returned Resource reflects only the MIC_VOICEPRINT
    // fetch.
    return ProfileModule.instance.fetchDecorationsForUsers(onMicUidSet, DecorType.MIC_VOICEPRINT, forceRefresh = true)
}
