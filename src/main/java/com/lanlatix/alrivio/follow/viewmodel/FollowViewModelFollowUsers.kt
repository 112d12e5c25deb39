/*
 * Follows each uid in turn and emits one success flag per uid through userFollowInfoData.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

internal suspend fun FollowViewModel.followUsers(uidSet: Set<Long>, from: FollowOpFrom, scene: FromScene) {
    // The flow handles uids one at a time, so list order follows the set's iteration order; for
    // example, {1, 2} with 2 failing gives [true, false].
    val result = uidSet.asFlow().map {
        when (followUserInner(it, from, scene)) {
            is Success -> true
            is Failure -> false
        }
    }.toList()
    userFollowInfoData.emitDefault(Success(result))
}
