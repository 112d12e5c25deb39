package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * A PayerMax (web channel) order as queryPayerMaxOrder returns it. status: 0 pending, 1 paid,
 * 2 failed (WalletActivity.showPayResult); failReason is shown with a failure.
 */
data class PayerMaxOrder(
    @SerializedName("order_id") val orderId: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("pay_method") val payMethod: String = "",
    @SerializedName("amount") val amount: String = "",
    @SerializedName("currency") val currency: String = "",
    @GsonNullable
    @SerializedName("fail_reason") val failReason: String? = null,
)
