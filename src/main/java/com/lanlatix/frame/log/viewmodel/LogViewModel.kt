/*
 * Exposes the log report and log upload calls of LogManager as LiveData: each call makes a new
 * ResultLiveData, starts a coroutine in the inherited scope that hands the manager's Resource to
 * emitDefault, and returns the LiveData before that result exists.
 */
package com.lanlatix.frame.log.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.log.manager.LogManager
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.userlog.data.LogReportRequest
import logupload.LogUploadReason
import com.lanlatix.frame.base.Resource

class LogViewModel constructor(val logService: LogManager) : BaseViewModel() {

    fun reportLog(req: LogReportRequest): LiveData<Resource<Any?>> {
        val livedata: ResultLiveData<Resource<Any?>> = ResultLiveData()
        // Observers get nothing until the launched call finishes, and repeated calls never share a
        // LiveData.
        scope.launch {
            emitDefault(livedata, logService.sendRequest(req))
        }
        return livedata
    }

    fun uploadLog(reason: LogUploadReason): LiveData<Resource<String?>> {
        val livedata: ResultLiveData<Resource<String?>> = ResultLiveData()
        scope.launch {
            emitDefault(livedata, logService.uploadLog(reason))
        }
        return livedata
    }
}
