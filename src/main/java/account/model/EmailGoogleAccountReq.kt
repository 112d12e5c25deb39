/*
 * Carries the old and new device identifiers as a two-field Gson request body. Two instances are
 * equal only when both ids match. The hash is 31 times the deviceId hash plus the newDeviceId
 * hash.
 */
package account.model

import com.google.gson.annotations.SerializedName

class EmailGoogleAccountReq(
    @SerializedName("deviceId")
    private val deviceId: String,
    @SerializedName("newDeviceId")
    private val newDeviceId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailGoogleAccountReq) return false
        // deviceId
        if (deviceId != other.deviceId) return false
        // newDeviceId
        if (newDeviceId != other.newDeviceId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmailGoogleAccountReq(deviceId=" + this.deviceId + ", newDeviceId=" +
                this.newDeviceId + ")"
    }
}
