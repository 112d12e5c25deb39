/*
 * Banner record read by Gson from the bannerId, bannerImgUrl, bannerJumpUrl, bannerPos and
 * bannerTopic keys.
 */
package com.lanlatix.alrivio.room.roomlist

import com.google.gson.annotations.SerializedName

data class RoomBannerInfo(
    @SerializedName("bannerId")
    val id: Int,
    @SerializedName("bannerImgUrl")
    val bannerCoverUrl: String,
    @SerializedName("bannerJumpUrl")
    val bannerJumpUrl: String,
    @SerializedName("bannerPos")
    val position: Int,
    @SerializedName("bannerTopic")
    val bannerTitle: String,
) {
    /**
     * True only when the jump URL exactly equals the rank link.
     */
    val isRankBanner: Boolean
        get() = bannerJumpUrl == "appscheme://home.example/rank"
}
