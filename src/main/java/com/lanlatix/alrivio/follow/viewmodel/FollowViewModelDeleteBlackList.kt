/*
 * Removes one user from the blacklist through followManager and forwards the result, success or
 * failure, unchanged to the caller's live data.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

internal suspend fun FollowViewModel.deleteBlackListTask(uid: Long, liveData: ResultLiveData<Resource<Any?>>) {
    val result = followManager.delBlacklist(uid)
    when (result) {
        is Success -> {
            // The shared follow state is told that uid is no longer blacklisted (false) only on
            // success.
            followStateData.postResult(Success(Pair(uid, false)), false)
            liveData.emitDefault(result)
        }

        is Failure -> {
            liveData.emitDefault(result)
        }
    }
}
