package account.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for an SMS code (account/phoneVerifyCode); reasonCode is GetVerifyCodeReason.value.
 */
data class PhoneVerifyCodeRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("account")
    val account: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("reasonCode")
    val reasonCode: Int
)
