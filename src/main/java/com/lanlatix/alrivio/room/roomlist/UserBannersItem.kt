package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.room.data.RoomDataMarker

class UserBannersItem(
    val banners: List<BannerInfo>
) : RoomDataMarker {

    // Treated as the same item as long as the number of banners is unchanged
    override fun areItemsTheSame(newItem: Any): Boolean {
        // Example: three banners replaced by three different ones still count as the same item.
        return newItem is UserBannersItem && newItem.banners.size == banners.size
    }
}
