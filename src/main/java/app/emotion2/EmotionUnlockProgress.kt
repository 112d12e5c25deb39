/*
 * Unlock progress for one emotion and gift, mapped from JSON by Gson.
 */
package app.emotion2

import com.google.gson.annotations.SerializedName

/**
 * Only numberGiven, expireTimeLeft and locked are var and can be updated in place; the other five
 * properties stay fixed once built.
 */
data class EmotionUnlockProgress(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("giftId") val giftId: Long,
    @SerializedName("giftStatus") val giftStatus: Int,
    @SerializedName("numberGiven") var numberGiven: Int,
    @SerializedName("unlockCondition") val unlockCondition: Int,
    @SerializedName("rewardGrantedTime") val rewardGrantedTime: Int,
    @SerializedName("expireTimeLeft") var expireTimeLeft: Long,
    @SerializedName("locked") var locked: Boolean
)
