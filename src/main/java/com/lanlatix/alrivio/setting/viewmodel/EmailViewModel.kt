/*
 * Loads a user's mail status over the network and publishes it to observers. getUserMailStatus
 * starts a coroutine in viewModelScope, so the request is cancelled along with the view model. A
 * successful response's data goes to emailState through emitDefault, while a null payload or a
 * failure emits nothing.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.set.data.EmailState
import app.account.api.AccountApi as EmailService
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class EmailViewModel: BaseViewModel() {

    /**
     * Created on first access from the app's network service, not when the view model is
     * constructed.
     */
    private val emailService by lazy {
        App.instance().networkService.create(EmailService::class.java)
    }

    private val stateLiveData = MutableLiveData<EmailState>()
    val emailState: LiveData<EmailState>
        get() = stateLiveData

    fun getUserMailStatus(uid : Long) {
        viewModelScope.launch {
            val resource = emailService.getUserMailStatus(uid)
            if (resource is Resource.Success) {
                val apiResponse = resource.data
                val emailState = apiResponse.data ?: return@launch
                this@EmailViewModel.emailState.emitDefault(emailState)
            } else if (resource is Resource.Failure) {
            }
        }
    }
}
