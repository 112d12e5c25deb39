package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource

private suspend fun fetchIsUserInBlackList(
    uid: Long, 
    cache: Boolean, 
    model: FollowViewModel
) {
    when (val result = followManager.isInBlackList(uid, cache)) {
        is Resource.Success -> {
            // The result is paired with uid because one LiveData serves every uid; failures pass
            // through without it.
            model.emitDefault(model.getUserInBlackListLiveData(), Resource.Success(Pair(uid, result.data)), false)
        }
        is Resource.Failure -> {
            model.emitDefault(model.getUserInBlackListLiveData(), result, false)
        }
    }
}
