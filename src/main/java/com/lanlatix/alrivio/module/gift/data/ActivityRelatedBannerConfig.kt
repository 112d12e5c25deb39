/*
 * Gson-mapped banner config; ActivityGiftItem.hasValidBanner requires both imgUrl and jumpUrl to
 * be non-empty.
 */
package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.SerializedName

data class ActivityRelatedBannerConfig(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("imgUrl") var imgUrl: String = "",
    @SerializedName("jumpUrl") var jumpUrl: String = "",
)
