package com.lanlatix.alrivio.profile.viewmodel

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import app.backpack.data.GetUserBackpackGoodsListRes as UserGoodList
import com.lanlatix.frame.base.Resource

internal suspend fun loadUserGoodList(uid: Long): Resource<UserGoodList> {
    // The current user's own goods are requested without a uid
    val userId = if (uid == ProfileModule.selfUserId) null else uid
    // Any other user's uid is passed as given; only the self uid becomes null.
    return StoreModule.getUserGoodsList(userId)
}
