/*
 * Holds the banners shown in the room list's top banner row.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.room.data.RoomDataMarker

data class RoomListTopBannerData(
    val banners: List<BannerInfo>
) : RoomDataMarker {

    /**
     * Matches any other RoomListTopBannerData with the same number of banners, whatever they
     * contain; the data class equals still compares the banner lists themselves.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomListTopBannerData && newItem.banners.size == banners.size
    }
}
