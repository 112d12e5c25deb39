/*
 * Mic seat view-model contract: seat info keyed by Int index, with an optional reload, and a
 * MicOperate on a seat aimed at an optional destUid, both delivered as LiveData.
 */
package com.lanlatix.alrivio.room.jaldevik.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

interface JaldeVikViewModel {
    fun getMicSeatsInfo(reload: Boolean = false): LiveData<Resource<Map<Int, JaldeVikInfo>>>
    fun seatOperate(
        operate: MicOperate,
        index: MicIndex,
        destUid: Long = 0
    ): LiveData<Resource<ApiResponse<Any>>>
}
