/*
 * Request to check a mail verification code for an account under a reason code; seqId is 0 when
 * omitted.
 */
package account.model

import com.google.gson.annotations.SerializedName

data class VerifyMailCodeReq(
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("reasonCode")
    val reasonCode: Int,
    @SerializedName("seqId")
    val seqId: Long = 0L,
)
