package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.frame.base.Resource

internal suspend fun loadGiftGoodList(uid: Long): Resource<List<GiftGoodsInfo>> {
    // The store result is returned without mapping server errors.
    return StoreModule.getGiftGoods(uid)
}
