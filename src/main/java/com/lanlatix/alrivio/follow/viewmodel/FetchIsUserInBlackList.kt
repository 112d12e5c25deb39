/*
 * Checks whether uid is blacklisted through followManager.checkIsBlacklist, optionally from cache,
 * and publishes the result on model.followStateData.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.frame.base.Resource

internal suspend fun fetchIsUserInBlackList(
    uid: Long, 
    cache: Boolean, 
    model: FollowViewModel
) {
    when (val result = followManager.checkIsBlacklist(uid, cache)) {
        is Resource.Success -> {
            // Success carries a Pair of uid and the blacklist flag; the failure below is forwarded
            // unchanged, without the uid.
            model.emit(model.followStateData, Resource.Success(Pair(uid, result.data)), false)
        }
        is Resource.Failure -> {
            model.emit(model.followStateData, result, false)
        }
    }
}
