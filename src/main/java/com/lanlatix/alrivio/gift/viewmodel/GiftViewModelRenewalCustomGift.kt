package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import com.lanlatix.frame.base.Resource as Resource2

internal suspend fun GiftViewModel.renewalCustomGift(
    time: Long,
    resourceId: Long,
    liveData: LiveData<Resource2<Any>>
) {
    // Only Success and Failure emit. Failures are mapped through GiftErrorMapper before observers
    // see them.
    val claimResult = getGiftManager().claimGiftReward(time, resourceId)
    if (claimResult is Resource2.Success) {
        liveData.emitDefault(claimResult)
    } else if (claimResult is Resource2.Failure) {
        liveData.emitDefault(Resource2.Failure(GiftErrorMapper.mapError(claimResult.error)))
    }
}
