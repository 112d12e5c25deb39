package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One recharge order (wallet order history): status is the order's pay status, coins the coins it
 * gave, cost and currency what was paid, payType the channel code as the server sends it.
 */
data class RechargeRecord(
    @SerializedName("orderId")
    val orderId: String = "",
    @SerializedName("orderNumber")
    val orderNumber: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("payType")
    val payType: String = "",
    @SerializedName("coins")
    val coins: Long = 0,
    @SerializedName("cost")
    val cost: Double = 0.0,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("balance")
    val balance: Long = 0,
    @SerializedName("balanceAfter")
    val balanceAfter: Long = 0,
    @GsonNullable
    @SerializedName("description")
    val description: String? = null,
    @GsonNullable
    @SerializedName("failedReason")
    val failedReason: String? = null,
    @GsonNullable
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("time")
    val time: Long = 0,
)
