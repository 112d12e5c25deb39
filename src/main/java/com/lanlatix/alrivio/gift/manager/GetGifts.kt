/*
 * Fills the gift cache from local storage or the network, then notifies with the current list for
 * the page type.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.frame.base.Resource

internal suspend fun GiftManager.getGifts(forceNet: Boolean, giftPageType: GiftPageType) {
    when {
        !forceNet -> {
            // 如果不强制获取新的礼物并且缓存里面没有数据，则取本地数据，本地失败再请求网络
            if (getGiftsList().isEmpty()) {
                if (loadLocalGifts() !is Resource.Success) {
                    getRemoteGifts()
                }
            }
        }
        else -> {
            // Forced refresh goes to the network first and falls back to local data only if that
            // fails and the cache is empty.
            if (getRemoteGifts() !is Resource.Success) {
                if (getGiftsList().isEmpty()) {
                    loadLocalGifts()
                }
            }
        }
    }
    // Runs on every path, even when both sources fail.
    notifyGifts(getGiftList(), giftPageType)
}
