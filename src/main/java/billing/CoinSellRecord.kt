package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One coin sale to another user (wallet order history, "sell to others"): type is shown as it is
 * and picks the description; coins left the account, balance/balanceAfter before and after.
 */
data class CoinSellRecord(
    @SerializedName("orderId")
    val orderId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("coins")
    val coins: Long = 0,
    @SerializedName("balance")
    val balance: Long = 0,
    @SerializedName("balanceAfter")
    val balanceAfter: Long = 0,
    @GsonNullable
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("time")
    val time: Long = 0,
)
