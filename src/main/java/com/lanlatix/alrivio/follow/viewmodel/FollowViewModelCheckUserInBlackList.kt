/*
 * Checks, from cache if requested, whether a user is blacklisted and reports the answer to both
 * followStateData and the caller's live data.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

internal suspend fun FollowViewModel.checkUserInBlackListTask(
    uid: Long,
    cache: Boolean,
    liveData: ResultLiveData<Resource<Boolean>>
) {
    val result = followManager.checkIsBlacklist(uid, cache)
    when (result) {
        is Success -> {
            // The shared state gets the pair (uid, value), while the caller gets only the Boolean,
            // rewrapped in a new Success.
            followStateData.postResult(Success(Pair(uid, result.value)), false)
            liveData.emitDefault(Success(result.value))
        }

        is Failure -> {
            // A failure is also posted to the shared state, not just to the caller.
            followStateData.postResult(result, false)
            liveData.emitDefault(result)
        }
    }
}
