package account.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for an email code (account/mailVerifyCode); accountRole is the EmailReason of the request.
 */
data class MailVerifyCodeRequest(
    @SerializedName("mail")
    val mail: String,
    @SerializedName("account")
    val account: String,
    @SerializedName("accountRole")
    val accountRole: Int,
    @SerializedName("deviceToken")
    val deviceToken: String
)
