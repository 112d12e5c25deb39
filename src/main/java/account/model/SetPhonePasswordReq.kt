/*
 * Gson request body pairing a phone number with a password.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class SetPhonePasswordReq(
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("password")
    val password: String
)
