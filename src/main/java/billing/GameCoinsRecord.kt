package billing

import com.google.gson.annotations.SerializedName

/**
 * One game-coin or lucky-coin account entry (wallet order history): type tells an added entry
 * from a spent one, amount is the change, balance/balanceAfter the account before and after.
 */
data class GameCoinsRecord(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("amount")
    val amount: Long = 0,
    @SerializedName("balance")
    val balance: Long = 0,
    @SerializedName("balanceAfter")
    val balanceAfter: Long = 0,
    @SerializedName("time")
    val time: Long = 0,
)
