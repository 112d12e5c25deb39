/*
 * Reads the follow flag for uid from followManager.getFollow and pushes it into liveData through
 * emitDefault.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource

internal suspend fun fetchIsFollowed(
    uid: Long, 
    model: FollowViewModel,
    liveData: ResultLiveData<Boolean>
) {
    when (val result = followManager.getFollow(uid)) {
        is Resource.Success -> {
            model.emitDefault(liveData, result.data)
        }
        is Resource.Failure -> {
            // A failed lookup is reported as false, so observers never receive an error.
            model.emitDefault(liveData, false)
        }
    }
}
