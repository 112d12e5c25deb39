/*
 * Carries a verification code together with a mail account and its password as a Gson request
 * body, with each JSON key set by @SerializedName. Equality, hashing and the string form all use
 * the same three fields, so two instances are equal only when every field matches.
 */
package account.model

import com.google.gson.annotations.SerializedName

class BindMailReq(
    @SerializedName("verifyCode")
    private val verifyCode: String,
    @SerializedName("mailAccount")
    private val mailAccount: String,
    @SerializedName("mailPassword")
    private val mailPassword: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindMailReq) return false
        // verifyCode
        if (verifyCode != other.verifyCode) return false
        // mailAccount
        if (mailAccount != other.mailAccount) return false
        // mailPassword
        if (mailPassword != other.mailPassword) return false
        return true
    }
    override fun hashCode(): Int {
        // Folds the three field hashes in declaration order with the multiplier 31, the same
        // fields equals compares.
        var result = verifyCode.hashCode()
        result = 31 * result + mailAccount.hashCode()
        result = 31 * result + mailPassword.hashCode()
        return result
    }
    override fun toString(): String {
        return "BindMailReq(verifyCode=" + this.verifyCode + ", mailAccount=" +
                this.mailAccount + ", mailPassword=" + this.mailPassword + ")"
    }
}
