package account.model

import com.google.gson.annotations.SerializedName

/**
 * Third-party login (account/login), also the association query for Facebook accounts.
 * ThirdType is ThirdType.value ("fb", "google", ...); thirdId picks one of several linked accounts.
 */
data class LoginRequest(
    @SerializedName("thirdType")
    val ThirdType: String,
    @SerializedName("account")
    val account: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("isEmulator")
    val isEmulator: Boolean,
    @SerializedName("isVirtualApk")
    val isVirtualApk: Boolean,
    @SerializedName("attributionId")
    val attributionId: String?,
    @SerializedName("ticket")
    val ticket: String?,
    @SerializedName("thirdId")
    val thirdId: Long? = null
)
