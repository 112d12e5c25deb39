package billing

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * One diamond income entry (wallet order history): type tells an added entry from a spent one; a
 * gift entry names the gift (giftId, giftName, count, isRing), others carry a message. Diamond
 * amounts are decimal, so they come as text.
 */
data class DiamondRecord(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("balance")
    val balance: String = "",
    @SerializedName("balanceAfter")
    val balanceAfter: String = "",
    /** The user the entry came from (a gift's sender), 0 for none. */
    @SerializedName("userId")
    val userId: Long = 0,
    @SerializedName("giftId")
    val giftId: Long = 0,
    @SerializedName("giftName")
    val giftName: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("isRing")
    val isRing: Boolean = false,
    @GsonNullable
    @SerializedName("message")
    val message: String? = null,
    @GsonNullable
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("time")
    val time: Long = 0,
)
