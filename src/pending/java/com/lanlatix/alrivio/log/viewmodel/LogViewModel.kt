/*
 * Exposes the log manager's report and upload calls to the UI as LiveData.
 */
package com.lanlatix.alrivio.log.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.log.data.UploadLogType
import com.lanlatix.alrivio.log.manager.logManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import shared.lib.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

internal class LogViewModel : BaseViewModel() {

    /**
     * Each call returns a new LiveData at once, and the manager's Resource is set on it when the
     * coroutine launched on the view model's scope finishes.
     */
    fun reportLog(uid: Long): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope().launch {
            val r = logManager.reportLog(uid)
            setResult(result, r)
        }
        return result
    }

    fun uploadLog(type: UploadLogType): LiveData<Resource<String>> {
        val result = ResultLiveData<Resource<String>>()
        scope().launch {
            val r = logManager.uploadLog(type)
            setResult(result, r)
        }
        return result
    }
}
