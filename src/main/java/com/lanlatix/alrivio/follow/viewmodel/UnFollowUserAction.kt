/*
 * Sends an unfollow request for uid through followManager.follow, emits the resulting Resource to
 * liveData, then sends an UN_FOLLOW FollowStatEvent tagged with uid, origin and, on failure, the
 * error.
 */
package com.lanlatix.alrivio.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.follow.manager.followManager
import com.lanlatix.alrivio.module.follow.data.FollowOpFrom
import com.lanlatix.alrivio.module.follow.stat.FollowStatEvent
import com.lanlatix.frame.base.Resource

internal suspend fun unFollowUserAction(
    uid: Long,
    from: FollowOpFrom,
    model: FollowViewModel,
    liveData: ResultLiveData<Resource<Any>>
) {
    // Called with false for this unfollow action; from is also recorded in the statistic below.
    val followRes = followManager.follow(uid, false, from)
    val isSuccess = followRes is Resource.Success
    // Success and failure are both forwarded unchanged to liveData; a result of any other type
    // emits nothing but is still reported.
    if (isSuccess) {
        model.emitDefault(liveData, followRes)
    } else if (followRes is Resource.Failure) {
        model.emitDefault(liveData, followRes)
    }
    // 统计
    val event = FollowStatEvent(FollowStatEvent.Action.UN_FOLLOW)
    event.uidParam().setValue(uid)
    event.fromParam().setValue(from.from)
    followRes to (if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
    if (followRes is Resource.Failure) {
        // Only failures attach an error value, taken from the error's statError.
        event.errorParam().setValue(followRes.error.statError)
    }
    // The event is sent whether the request succeeded or failed.
    event.send()
}
