/*
 * Notice keyed by seqId and uid, mapped from JSON by Gson.
 */
package app.emotion2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Only emojiName, emojiIconUrl and effectUrl are nullable Kotlin types, and every property is var,
 * so a parsed instance can be changed later.
 */
data class EmotionUnlockNotify(
    @SerializedName("seqId") var seqId: Long,
    @SerializedName("uid") var uid: Long,
    @SerializedName("userName") var userName: String,
    @SerializedName("emojiId") var emojiId: Int,
    @SerializedName("emojiName") @GsonNullable var emojiName: String?,
    @SerializedName("emojiIconUrl") @GsonNullable var emojiIconUrl: String?,
    @SerializedName("effectUrl") @GsonNullable var effectUrl: String?,
    @SerializedName("ttl") var ttl: Long,
    @SerializedName("giftId") var giftId: Long,
)
