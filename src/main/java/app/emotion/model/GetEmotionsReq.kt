/*
 * Builds the request body for fetching emotions from the resource versions the client already has,
 * a language code, and client identifiers. Those identifiers default to the app version code, the
 * channel name, the literal platform "android" and the package name. Gson writes each field under
 * its SerializedName key. Equality and hashing cover all six fields, and the list is compared
 * element by element through EmotionVersion.equals.
 */
package app.emotion.model

import app.channel.ChannelHelper
import com.lanlatix.frame.util.AppInfo
import com.google.gson.annotations.SerializedName

/**
 * 获取表情请求Body
 */
class GetEmotionsReq(
    @SerializedName("configVersion")
    private val emotionVersionList: List<EmotionVersion> = mutableListOf(),
    @SerializedName("languageCode")
    private val languageCode: String,
    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.getVersionCode(),
    @SerializedName("channel")
    private val channel: String = ChannelHelper.getChannelName(),
    @SerializedName("platform")
    private val platform: String = "android",
    @SerializedName("packageName")
    private val packageName: String = AppInfo.getPackageName()
){
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetEmotionsReq) {
            return false
        }
        if (emotionVersionList != other.emotionVersionList) {
            return false
        }
        if (languageCode != other.languageCode) {
            return false
        }
        if (versionCode != other.versionCode) {
            return false
        }
        if (channel != other.channel) {
            return false
        }
        if (platform != other.platform) {
            return false
        }
        if (packageName != other.packageName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the multiplier 31, covering the same fields
        // that equals compares.
        var result = emotionVersionList.hashCode()
        result = 31 * result + languageCode.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + channel.hashCode()
        result = 31 * result + platform.hashCode()
        result = 31 * result + packageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetEmotionsReq(emotionVersionList=$emotionVersionList, languageCode=$languageCode, versionCode=$versionCode, channel=$channel, platform=$platform, packageName=$packageName)"
    }
}
