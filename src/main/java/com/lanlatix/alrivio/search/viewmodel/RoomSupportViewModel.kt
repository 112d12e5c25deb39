/*
 * Sends add-partner requests to the room support API and returns the outcome as LiveData. The API
 * client is built on first use from the app's network service. Each call starts its own coroutine
 * in the view model's scope.
 */
package com.lanlatix.alrivio.search.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import app.net.ApiResponse
import room.partner.RoomSupportAddPartnerReq
import com.lanlatix.frame.base.Resource
import roomsupport.RoomSupportApi

class RoomSupportViewModel : BaseViewModel() {

    private val roomSupportHttpService: RoomSupportApi by lazy {
        App.instance().networkService.create(RoomSupportApi::class.java)
    }

    /**
     * The LiveData is returned at once and empty. The response is emitted later from the
     * coroutine, so callers must observe it rather than read it straight away.
     */
    fun addRoomSupportPartner(uid: Long): LiveData<Resource<ApiResponse<Any>>> {
        val result = ResultLiveData<Resource<ApiResponse<Any>>>()
        scope.launch {
            result.emitDefault(roomSupportHttpService.addPartner(RoomSupportAddPartnerReq(uid)))
        }
        return result
    }
}
