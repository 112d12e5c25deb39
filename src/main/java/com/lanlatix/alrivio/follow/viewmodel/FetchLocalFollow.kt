/*
 * Reads the cached blacklist flag for uid through followManager.getCachedBlacklist and emits it to
 * liveData with emitDefault.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource

internal suspend fun fetchLocalFollow(
    uid: Long, 
    model: FollowViewModel,
    liveData: ResultLiveData<Boolean>
) {
    when (val result = followManager.getCachedBlacklist(uid)) {
        is Resource.Success -> {
            model.emitDefault(liveData, result.data)
        }
        is Resource.Failure -> {
            // Any failure is emitted as false, so liveData only ever holds a Boolean.
            model.emitDefault(liveData, false)
        }
    }
}
