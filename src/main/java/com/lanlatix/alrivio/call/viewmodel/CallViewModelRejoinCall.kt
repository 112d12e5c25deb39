/*
 * Requests a new call match from callManager and publishes the Resource result to the given
 * LiveData.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.frame.base.Resource

suspend fun CallViewModel.rejoinCall(livedata: LiveData<Resource<Any>>) {
    val result = callManager.requestCallMatch()
    livedata.emitDefault(result)
}
