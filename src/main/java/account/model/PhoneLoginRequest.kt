package account.model

import com.google.gson.annotations.SerializedName

/**
 * Phone login (account/phonelogin): with an SMS code, or with a password token and an empty code.
 */
data class PhoneLoginRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("account")
    val account: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("isEmulator")
    val isEmulator: Boolean,
    @SerializedName("isVirtualApk")
    val isVirtualApk: Boolean,
    @SerializedName("attributionId")
    val attributionId: String?,
    @SerializedName("ticket")
    val ticket: String?
)
