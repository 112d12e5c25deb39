package callmatch

import com.google.gson.annotations.SerializedName

/**
 * MATCHORDER_TAKEN_REWARD_NOTIFY: [userId] gave [receiverId] [amount] of a currency (a
 * Currency value) for a taken order's call. JSON names CHOSEN.
 */
data class MatchRewardGiveNotify(
    @SerializedName("userId") val userId: Long,
    @SerializedName("receiverId") val receiverId: Long,
    @SerializedName("currencyType") val currencyType: Int,
    @SerializedName("amount") val amount: Int,
)
