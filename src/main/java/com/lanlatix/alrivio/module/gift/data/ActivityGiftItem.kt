/*
 * Gson-mapped activity entry with names in three languages, an optional banner config and related
 * gift ids; its helpers pick a display name and check whether there is anything to show.
 */
package com.lanlatix.alrivio.module.gift.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ActivityGiftItem(
    @SerializedName("id") var activityId: Long = 0L,
    @SerializedName("name") var name: String = "",
    @SerializedName("nameAr") var nameAr: String = "",
    @SerializedName("nameEn") var nameEn: String = "",
    @SerializedName("relatedBanner") var relatedBanner: Long = 0,
    @SerializedName("relatedBannerConfig") @GsonNullable var relatedBannerConfig: ActivityRelatedBannerConfig? = null,
    @SerializedName("relatedGiftIds") var giftIds: List<Long> = emptyList(),
) {
    /**
     * Any language code other than "en" or "zh", for example "fr", falls back to nameAr.
     */
    fun localizedName(language: String): String {
        return when (language) {
            "en" -> nameEn
            "zh" -> name
            else -> nameAr
        }
    }

    /**
     * The relatedBanner id is not consulted, and a non-null config counts even when its URLs are
     * empty.
     */
    fun hasRelatedContent(): Boolean = relatedBannerConfig != null || giftIds.isNotEmpty()

    fun hasValidBanner(): Boolean {
        val config = relatedBannerConfig ?: return false
        return config.imgUrl.isNotEmpty() && config.jumpUrl.isNotEmpty()
    }
}
