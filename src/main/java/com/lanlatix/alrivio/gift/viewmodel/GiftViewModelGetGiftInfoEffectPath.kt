/*
 * Resolves the local effect resource for a gift by reusing a stored effectSaveResource when one
 * exists. Otherwise it downloads the effect at high priority.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.frame.base.Resource

internal suspend fun GiftViewModel.getGiftInfoEffectPath(
    giftInfo: GiftInfo,
    liveData: LiveData<Resource<EffectSaveResource>>
) {
    val giftResult = getGiftManager().getGiftById(giftInfo.id)
    if (giftResult is Resource.Success) {
        val gi = giftResult.value
        val sr = gi.effectSaveResource
        // A failed lookup, or a gift with no saved resource, falls through to the download below.
        if (sr != null) {
            liveData.emitDefault(Resource.Success(sr))
            return
        }
    }
    val gpr = getGiftManager().downloadGiftEffect(giftInfo, TaskPriority.HIGH)
    if (gpr is Resource.Success) {
        liveData.emitDefault(Resource.Success(gpr.value))
    } else if (gpr is Resource.Failure) {
        // Download failures are forwarded unchanged, without error mapping.
        liveData.emitDefault(gpr)
    }
}
