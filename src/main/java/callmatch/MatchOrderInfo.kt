package callmatch

import com.google.gson.annotations.SerializedName

/** A match order a user sent: its id and the sender, the user whoever takes it calls. JSON names CHOSEN. */
data class MatchOrderInfo(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("uid") val uid: Long,
)
