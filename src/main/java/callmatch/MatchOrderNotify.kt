package callmatch

import com.google.gson.annotations.SerializedName

/**
 * MATCH_ORDER_NOTIFY: an order was sent, taken or cancelled ([opType], an OrderOpType type);
 * [userType] is what the receiver takes it as. JSON names CHOSEN.
 */
data class MatchOrderNotify(
    @SerializedName("opType") val opType: Int,
    @SerializedName("userType") val userType: Int,
    @SerializedName("matchOrderInfo") val matchOrderInfo: MatchOrderInfo,
)
