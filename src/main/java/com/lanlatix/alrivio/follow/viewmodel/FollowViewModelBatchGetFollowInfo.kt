/*
 * Asks followManager whether the signed-in user follows each given uid and emits the resulting
 * map; filterCache is passed through as omitCached.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

internal suspend fun FollowViewModel.batchGetFollowInfoTask(
    uids: Set<Long>,
    filterCache: Boolean,
    liveData: ResultLiveData<Map<Long, Boolean>>
) {
    val selfUid = ProfileModule.instance.getSelfUserId()
    val result = followManager.getFollows(selfUid, uids, omitCached = filterCache)
    when (result) {
        is Success -> {
            liveData.emitDefault(result.value)
        }

        is Failure -> {
            // A failure emits an empty map instead of an error, so observers cannot tell it apart
            // from a request that found nothing.
            liveData.emitDefault(emptyMap())
        }
    }
}
