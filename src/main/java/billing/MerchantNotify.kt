package billing

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The MERCHANT_IM push: a coin merchant (target) offers to sell coins; the purchase notice opens a
 * chat session with the target.
 */
data class MerchantNotify(
    @SerializedName("target") val target: UserInfo,
)
