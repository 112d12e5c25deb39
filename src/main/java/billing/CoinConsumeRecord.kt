package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One coin spending entry (wallet order history, consumption tab): coins spent, balance before and
 * after, what they were spent on.
 */
data class CoinConsumeRecord(
    @SerializedName("orderId")
    val orderId: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("coins")
    val coins: Long = 0,
    @SerializedName("balance")
    val balance: Long = 0,
    @SerializedName("balanceAfter")
    val balanceAfter: Long = 0,
    @GsonNullable
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("time")
    val time: Long = 0,
)
