/*
 * Holds a phone binding request for Gson serialization, where only phoneNumber is non-null and
 * oldPassword, verifyCode and password may be null. All five fields, seqId included, take part in
 * equals, hashCode and toString.
 */
package account.model

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to System.currentTimeMillis() at construction, so two requests built from the
 * same arguments in different milliseconds are unequal and usually hash differently.
 */
class BindPhoneReq(
    @SerializedName("oldPassword")
    private val oldPassword: String?,
    @SerializedName("phoneNumber")
    private val phoneNumber: String,
    @SerializedName("verifyCode")
    private val verifyCode: String?,
    @SerializedName("password")
    private val password: String?,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindPhoneReq) return false
        // oldPassword
        if (oldPassword != other.oldPassword) return false
        // phoneNumber
        if (phoneNumber != other.phoneNumber) return false
        // verifyCode
        if (verifyCode != other.verifyCode) return false
        // password
        if (password != other.password) return false
        // seqId
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable reference returns 0 for null, so a null oldPassword,
        // verifyCode or password still hashes without throwing.
        var result = oldPassword.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (verifyCode.hashCode())
        result = 31 * result + (password.hashCode())
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BindPhoneReq(oldPassword=" + this.oldPassword + ", phoneNumber=" +
                this.phoneNumber + ", verifyCode=" + this.verifyCode + ", password=" +
                this.password + ", seqId=" + this.seqId + ")"
    }
}
