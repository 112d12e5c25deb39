package billing

import com.google.gson.annotations.SerializedName

/** A paid order the server hands back for attribution reporting (PayermaxReportApi). */
data class OrderInfo(
    @SerializedName("order_id") val orderId: String = "",
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("currency") val currency: String = "",
)
