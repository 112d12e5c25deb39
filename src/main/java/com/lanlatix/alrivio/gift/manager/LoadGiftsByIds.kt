/*
 * Fetches approved gifts for a set of ids in one network request and returns them resolved and
 * deduplicated.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftStatus
import app.gift.GetGiftsByIdsReq
import com.lanlatix.frame.base.Resource

internal suspend fun GiftManager.loadGiftsByIds(idSet: Set<Long>): Resource<List<GiftInfo>> {
    val gifts = mutableListOf<GiftInfo>()
    val giftIds = idSet.toSet()
    // Empty input skips the request.
    if (giftIds.isEmpty()) return Resource.Success(gifts)
    // 一次批量获取，直接请求网络
    val req = GetGiftsByIdsReq(
        giftIds.toList(),
        GiftStatus.APPROVED.status
    )
    // A failed request is not reported: the result is Success, with an empty list.
    when (val rsp = giftService.getGiftsByIds(req)) {
        is Resource.Success -> {
            rsp.data.data?.let { gifts.addAll(it) }
        }
        is Resource.Failure -> {
        }
    }
    // distinctBy keeps the first gift seen for each id.
    return Resource.Success(resolveUpgradableGifts(gifts).distinctBy { it.id })
}
