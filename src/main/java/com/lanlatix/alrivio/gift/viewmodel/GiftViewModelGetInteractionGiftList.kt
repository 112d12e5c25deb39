/*
 * Fetches a user's interaction gift data for a group and interaction type through the gift
 * manager, passing forceNet through unchanged.
 */
package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import com.lanlatix.frame.base.Resource

internal suspend fun GiftViewModel.getInteractionGiftList(
    giftGroupId: Int,
    interactionGiftType: InteractionGiftType,
    forceNet: Boolean,
    liveData: ResultLiveData<UserInteractionGiftData>
) {
    val result = getGiftManager().fetchUserInteractionGift(giftGroupId, interactionGiftType, forceNet)
    if (result is Resource.Success) {
        liveData.emitDefault(result.value)
    } else {
        // Any non-success result is emitted as null, so observers see no data and never the error.
        liveData.emitDefault(null)
    }
}
