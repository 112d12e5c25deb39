/*
 * Asks the gift manager for the gift list of a resource and emits the outcome into the given
 * LiveData.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import com.lanlatix.frame.base.Resource

internal suspend fun GiftViewModel.buyUpdateCustomGiftNum(
    resourceId: Long,
    liveData: LiveData<Resource<Any>>
) {
    val result = getGiftManager().requestGiftList(resourceId)
    if (result is Resource.Success) {
        liveData.emitDefault(result)
    } else if (result is Resource.Failure) {
        // Failures are rewrapped with their error passed through GiftErrorMapper; a result that is
        // neither Success nor Failure emits nothing.
        liveData.emitDefault(Resource.Failure(GiftErrorMapper.mapError(result.error)))
    }
}
