/*
 * Sends a WhatsApp contact for a given uid to the activity API and reports the outcome as a
 * LiveData. Each call to sendWhatsApp creates its own MutableLiveData. It then launches the
 * request in the view model's scope and emits the resulting Resource to that LiveData. Callers
 * must observe the instance returned from that call.
 */
package com.lanlatix.alrivio.operation.supersupporter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import app.activity.config.ActivityApi
import com.lanlatix.frame.base.Resource
import app.support.SupporterWhatsAppReq

class SupporterWhatsAppViewModel : BaseViewModel() {

    private val operationHttpService by lazy {
        App.get().networkService.create(ActivityApi::class.java)
    }

    fun sendWhatsApp(
        uid: Long,
        whatsApp: String
    ): LiveData<Resource<Any>> {
        // A fresh LiveData per call keeps the results of separate calls apart.
        val liveData = MutableLiveData<Resource<Any>>()
        scope.launch {
            val response = operationHttpService.addNewUserWhatsapp(SupporterWhatsAppReq(uid, whatsApp))
            // A success is re-wrapped with its payload before it is posted
            val rlt: Resource<Any> = when (response) {
                is Resource.Success -> Resource.Success(response.data)
                is Resource.Failure -> response
            }
            liveData.emitDefault(rlt)
        }
        // Returned before the request finishes; the result arrives later through emitDefault.
        return liveData
    }
}
