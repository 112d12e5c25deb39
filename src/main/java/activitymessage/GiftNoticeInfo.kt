package activitymessage

import com.google.gson.annotations.SerializedName

/**
 * The gift of one gift notice (a common message's giftJson): who sent it and what. [gameType] is the
 * product type of the gift (ProductTypeConstant; GOOD_ID for a custom id).
 */
data class GiftNoticeInfo(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
    @SerializedName("shortId") val shortId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("goodImageUrl") val goodImageUrl: String? = null,
    @SerializedName("gameType") val gameType: Int? = null,
)
