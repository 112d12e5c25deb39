/*
 * Looks up a user by a display ID through the profile manager and emits the result into the given
 * LiveData. A success is emitted unchanged; a failure is emitted only after its error is remapped.
 */
package com.lanlatix.alrivio.profile.viewmodel

import app.profile.mapServerError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.frame.base.Resource

internal suspend fun ProfileViewModel.getUserInfoByGoodOrShortId(
    id: String,
    data: ResultLiveData<Resource<UserInfo>>
) {
    val requestService = getProfileManager().searchUserByDisplayId(id)
    when (requestService) {
        is Resource.Success -> {
            emitDefault(data, requestService)
        }
        is Resource.Failure -> {
            // The error passes through mapServerError first, so observers receive the mapped error
            // rather than the raw one.
            emitDefault(data, Resource.Failure(requestService.error.mapServerError()))
        }
    }
}
