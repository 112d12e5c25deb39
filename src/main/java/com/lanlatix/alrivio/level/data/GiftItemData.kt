package com.lanlatix.alrivio.level.data

import android.os.Parcelable
import diff.DiffCallback
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftItemData(
    val giftId: Long,
    val giftImg: String,
    val giftDynamicSource: String,
    /** 礼物名称 */
    val giftName: String,
    /** 礼物数量 */
    val giftNum: Long,
    /** 礼物描述 */
    val giftCountDesc: String,
    val giftExpiredDay: Long, // 礼物有效期时长
    val giftResourceType: Int,
    /** 礼物份数: the shown count is giftNum times giftCount when positive */
    val giftCount: Long = 0L,
) : Parcelable, DiffCallback {
    /**
     * Kept out of the constructor, so equals, hashCode and Parcelize skip it. A parceled copy
     * comes back as NOT_REACHED.
     */
    @IgnoredOnParcel
    var receiveStatus: LevelStatus = LevelStatus.NOT_REACHED

    /**
     * Identity is by giftId only.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GiftItemData && giftId == newItem.giftId
    }
}

/**
 * A level reward as a gift row: its name in [languageCode], count (num, rewardNum times),
 * and its days when it expires.
 */
fun com.lanlatix.alrivio.module.level.data.UserLevelConfigRewardData.toGiftItemData(languageCode: String) = GiftItemData(
    giftId = rewardResourceId,
    giftImg = rewardResourceUrl,
    giftDynamicSource = dynamicResourceUrl.orEmpty(),
    giftName = getResourceName(languageCode),
    giftNum = num,
    giftCountDesc = "",
    giftExpiredDay = rewardDuration / 24 / 60 / 60,
    giftResourceType = rewardResourceType,
    giftCount = rewardNum,
)
