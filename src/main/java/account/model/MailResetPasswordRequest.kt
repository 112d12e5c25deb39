package account.model

import com.google.gson.annotations.SerializedName

/**
 * Sets the email login password (account/mail/resetPassword) with the code sent to that email.
 */
data class MailResetPasswordRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("password")
    val password: String
)
