/*
 * Sends a password to be checked, stamped with a seqId that defaults to the current time in
 * milliseconds when the object is built. equals and hashCode use both fields, so two checks of one
 * password made in different milliseconds are distinct.
 */
package account.model

import com.google.gson.annotations.SerializedName

class CheckPhonePasswordReq(
    @SerializedName("password")
    private val password: String,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckPhonePasswordReq) return false
        // password
        if (password != other.password) return false
        // seqId
        if (seqId != other.seqId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = password.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CheckPhonePasswordReq(password=" + this.password + ", seqId=" + this.seqId + ")"
    }
}
