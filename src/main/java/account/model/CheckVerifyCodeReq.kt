/*
 * Packages a phone number, the verification code entered for it and an integer reason code into a
 * Gson request body, plus a seqId that defaults to the construction time in milliseconds. All four
 * fields take part in equals, hashCode and toString, so requests with identical content but built
 * at different times do not match.
 */
package account.model

import com.google.gson.annotations.SerializedName

class CheckVerifyCodeReq(
    @SerializedName("phoneNumber")
    private val phoneNumber: String,
    @SerializedName("verifyCode")
    private val verifyCode: String,
    @SerializedName("reasonCode")
    private val reasonCode: Int,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckVerifyCodeReq) return false
        // phoneNumber
        if (phoneNumber != other.phoneNumber) return false
        // verifyCode
        if (verifyCode != other.verifyCode) return false
        // reasonCode
        if (reasonCode != other.reasonCode) return false
        // seqId
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + verifyCode.hashCode()
        // reasonCode is already an Int, so it is added directly as its own hash.
        result = 31 * result + reasonCode
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckVerifyCodeReq(phoneNumber=" + this.phoneNumber +
                ", verifyCode=" + this.verifyCode + ", reasonCode=" + this.reasonCode +
                ", seqId=" + this.seqId + ")"
    }
}
