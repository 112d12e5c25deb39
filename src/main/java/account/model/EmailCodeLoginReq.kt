/*
 * Builds the body for logging in by email with a mailed code, combining the caller's account,
 * code, thirdType and device ids with client details. Those details default from ChannelHelper,
 * AppInfo and AppHolder. The property mailCode is sent under the JSON key mailVerifyCode, while
 * every other key matches its property name. equals, hashCode and toString cover all thirteen
 * fields in the same order.
 */
package account.model

import app.channel.ChannelHelper
import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName
import app.AppHolder

/**
 * Defaults are evaluated at each construction, so channel, versionCode, platform and packageName
 * take whatever those helpers return at that moment unless passed explicitly. fromSimulator and
 * virtualApk default to false, appsflyerId to an empty string and friendShareCode to null.
 */
class EmailCodeLoginReq(
    @SerializedName("mailAccount")
    private val mailAccount: String,
    @SerializedName("mailVerifyCode")
    private val mailCode: String,
    @SerializedName("thirdType")
    private val thirdType: String,
    @SerializedName("deviceId")
    private val deviceId: String,
    @SerializedName("newDeviceId")
    private val newDeviceId: String,
    @SerializedName("channel")
    private val channel: String = ChannelHelper.getChannelName(),
    @SerializedName("fromSimulator")
    private val fromSimulator: Boolean = false,
    @SerializedName("virtualApk")
    private val virtualApk: Boolean = false,
    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.getVersionCode(),
    @SerializedName("platform")
    private val platform: String = AppHolder.getPlatform(),
    @SerializedName("packageName")
    private val packageName: String = AppInfo.getPackageName(),
    @SerializedName("appsflyerId")
    private val appsflyerId: String = "",
    @SerializedName("friendShareCode")
    private val friendShareCode: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailCodeLoginReq) return false
        // mailAccount
        if (mailAccount != other.mailAccount) return false
        // mailCode
        if (mailCode != other.mailCode) return false
        // thirdType
        if (thirdType != other.thirdType) return false
        // deviceId
        if (deviceId != other.deviceId) return false
        // newDeviceId
        if (newDeviceId != other.newDeviceId) return false
        // channel
        if (channel != other.channel) return false
        // fromSimulator
        if (fromSimulator != other.fromSimulator) return false
        // virtualApk
        if (virtualApk != other.virtualApk) return false
        // versionCode
        if (versionCode != other.versionCode) return false
        // platform
        if (platform != other.platform) return false
        // packageName
        if (packageName != other.packageName) return false
        // appsflyerId
        if (appsflyerId != other.appsflyerId) return false
        // friendShareCode
        if (friendShareCode != other.friendShareCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mailAccount.hashCode()
        result = 31 * result + mailCode.hashCode()
        result = 31 * result + thirdType.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + newDeviceId.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + fromSimulator.hashCode()
        result = 31 * result + virtualApk.hashCode()
        // versionCode is an Int and enters the hash directly, while the two Boolean flags above
        // contribute through their own hashCode.
        result = 31 * result + versionCode
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + appsflyerId.hashCode()
        // friendShareCode is null by default, and Kotlin's hashCode on a null reference returns 0,
        // so this step does not throw.
        result = 31 * result + (friendShareCode.hashCode())
        return result
    }

    override fun toString(): String {
        // fromSimulator is printed under the label simulator, which differs from both its property
        // name and its JSON key.
        return "EmailCodeLoginReq(mailAccount=" + this.mailAccount + ", mailCode=" +
                this.mailCode + ", thirdType=" + this.thirdType + ", deviceId=" +
                this.deviceId + ", newDeviceId=" + this.newDeviceId + ", channel=" +
                this.channel + ", simulator=" + this.fromSimulator + ", virtualApk=" +
                this.virtualApk + ", versionCode=" + this.versionCode + ", platform=" +
                this.platform + ", packageName=" + this.packageName + ", appsflyerId=" +
                this.appsflyerId + ", friendShareCode=" + this.friendShareCode + ")"
    }
}
