/*
 * Resolves a gift id to its details for observers. getGiftInfo returns a LiveData at once and
 * fills it with one value from a coroutine on the view model's scope.
 */
package com.lanlatix.alrivio.room.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class GiftInfoViewModel : BaseViewModel() {

    fun getGiftInfo(giftId: Long?): LiveData<GiftInfo?> {
        val liveData = ResultLiveData<GiftInfo?>()
        scope.launch {
            if (giftId == null) {
                emitDefault(liveData, null)
                return@launch
            }
            // Zero is treated like a missing id, so no fetch is made for it.
            if (giftId == 0L) {
                emitDefault(liveData, null)
                return@launch
            }
            val result = GiftModule.fetchGiftInfo(giftId)
            if (result is Resource.Success) {
                emitDefault(liveData, result.data)
            } else {
                emitDefault(liveData, null)
            }
        }
        return liveData
    }
}
