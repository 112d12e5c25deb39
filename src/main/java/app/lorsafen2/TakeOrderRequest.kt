package app.lorsafen2

import com.google.gson.annotations.SerializedName

/** Takes a match order another user sent; [recommendTarget] is the taker's user type from the push. JSON names CHOSEN. */
data class TakeOrderRequest(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("recommendTarget") val recommendTarget: Int,
)
