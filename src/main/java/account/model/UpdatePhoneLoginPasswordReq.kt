/*
 * Request to change a phone login password, sending the old and new passwords with the phone
 * number.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * When no seqId is passed, it takes the current epoch milliseconds.
 */
data class UpdatePhoneLoginPasswordReq(
    @SerializedName("oldPassword")
    val oldPassword: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("seqId")
    /**
     * 补全 seqId
     */
    val seqId: Long = System.currentTimeMillis()
)
