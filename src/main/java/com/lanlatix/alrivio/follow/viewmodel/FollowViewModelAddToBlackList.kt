/*
 * Blacklists one user through followManager and forwards the result, success or failure, unchanged
 * to the caller's live data.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

internal suspend fun FollowViewModel.addToBlackListTask(uid: Long, liveData: ResultLiveData<Resource<Any?>>) {
    val result = followManager.addToBlacklist(uid)
    when (result) {
        is Success -> {
            // The shared follow state is told that uid is now blacklisted (true) only on success;
            // a failure leaves it untouched.
            followStateData.postResult(Success(Pair(uid, true)), false)
            liveData.emitDefault(result)
        }

        is Failure -> {
            liveData.emitDefault(result)
        }
    }
}
