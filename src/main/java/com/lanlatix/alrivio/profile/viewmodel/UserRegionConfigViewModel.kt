/*
 * Gives profile state consumers the current user's region config as LiveData, filled by an
 * asynchronous call to the profile manager on the view model's coroutine scope.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.profile.manager.getProfileManager
import user.profile.ProfileStateSource
import kotlinx.coroutines.launch
import app.dto.UserRegionConfig

class UserRegionConfigViewModel : BaseViewModel(), ProfileStateSource {
    override fun getRegionConfig(): LiveData<UserRegionConfig?> {
        // Each call makes a new LiveData and starts a new fetch. Observers of a LiveData returned
        // earlier never get the results of later calls.
        return ResultLiveData<UserRegionConfig?>().also { data ->
            scope.launch {
                val config = getProfileManager().getMyProfileConfig()
                emitDefault(data, config)
            }
        }
    }
}
