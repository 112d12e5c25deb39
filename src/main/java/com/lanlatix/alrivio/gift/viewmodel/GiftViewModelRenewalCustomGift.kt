/*
 * Claims a gift reward for the given time and resource through the gift manager and emits the
 * outcome to the LiveData.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import com.lanlatix.frame.base.Resource

internal suspend fun GiftViewModel.renewalCustomGift(
    time: Long,
    resourceId: Long,
    liveData: LiveData<Resource<Any>>
) {
    val claimResult = getGiftManager().claimGiftReward(time, resourceId)
    if (claimResult is Resource.Success) {
        liveData.emitDefault(claimResult)
    } else if (claimResult is Resource.Failure) {
        // Errors are mapped through GiftErrorMapper before they are emitted; any other result type
        // emits nothing.
        liveData.emitDefault(Resource.Failure(GiftErrorMapper.mapError(claimResult.error)))
    }
}
