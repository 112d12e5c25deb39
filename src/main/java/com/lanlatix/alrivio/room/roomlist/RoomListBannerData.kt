/*
 * Wraps one banner for the room list; two items are the same banner when their ids match.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.module.room.data.RoomDataMarker

data class RoomListBannerData(val bannerInfo: RoomBannerInfo) : RoomDataMarker {

    override fun areItemsTheSame(newItem: Any) =
        newItem is RoomListBannerData && newItem.bannerInfo.id == bannerInfo.id

}
