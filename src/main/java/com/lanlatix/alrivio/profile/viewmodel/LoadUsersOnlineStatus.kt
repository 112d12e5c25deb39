/*
 * Fetches the online status for a batch of user ids and emits the returned id set. A failed
 * request or null data emits an empty set, so observers still get a value.
 */
package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.base.Resource

internal suspend fun ProfileViewModel.loadUsersOnlineStatus(
    liveData: ResultLiveData<Set<Long>>,
    uids: List<Long>
) {
    val result = profileHttpService.getOnlineStatus(uids)

    val onlineStatus = when (result) {
        is Resource.Success -> result.value.data ?: emptySet()
        is Resource.Failure -> emptySet<Long>()
    }
    emitDefault(liveData, onlineStatus)
}
