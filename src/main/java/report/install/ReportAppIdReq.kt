/*
 * Defines the JSON request body that reports an install's attribution data and device identifiers,
 * using Gson field names. Every field is private and optional except four defaults filled in when
 * the object is built: the platform is fixed to "android", and the package name, version code and
 * device name are read from AppInfo and DeviceInfo at construction time.
 */
package report.install

import com.lanlatix.frame.util.AppInfo
import app.frame.base.device.DeviceInfo
import com.google.gson.annotations.SerializedName

/**
 * Because the properties are private, the data is meant to be read through serialization rather
 * than getters. Some JSON keys differ from the property names: gaId is sent as "afAdvertisingId"
 * and campaignId as "newCampaignId". organicInstall is an Int rather than a Boolean. The install
 * time comes both as a String and as a Long taken from the Play referrer.
 */
data class ReportAppIdReq(

    @SerializedName("appInstanceId")
    private val appInstanceId: String? = null,

    @SerializedName("appsflyerId")
    private val appsflyerId: String? = null,

    @SerializedName("uid")
    private val uid: Long? = null,

    @SerializedName("afAdvertisingId")
    private val gaId: String? = null,

    @SerializedName("idfa")
    private val idfa: String? = null,

    @SerializedName("idfv")
    private val idfv: String? = null,

    @SerializedName("mediaSource")
    private val mediaSource: String? = null,

    @SerializedName("campaignName")
    private val campaignName: String? = null,

    @SerializedName("newCampaignId")
    private val campaignId: String? = null,

    @SerializedName("adset")
    private val adSet: String? = null,

    @SerializedName("adsetId")
    private val adSetId: String? = null,

    @SerializedName("tracker")
    private val tracker: String? = null,

    @SerializedName("userDeviceId")
    private val userDeviceId: String? = null,

    @SerializedName("platform")
    private val platform: String = "android",

    @SerializedName("organicInstall")
    private val organicInstall: Int? = null,

    @SerializedName("installTime")
    private val installTime: String? = null,

    @SerializedName("installTimeFromGpReferrer")
    private val installTimeFromGpReferrer: Long? = null,

    @SerializedName("region")
    private val region: String? = null,

    @SerializedName("countryCode")
    private val countryCode: String? = null,

    @SerializedName("costCurrency")
    private val costCurrency: String? = null,

    @SerializedName("costModel")
    private val costModel: String? = null,

    @SerializedName("costValue")
    private val costValue: String? = null,


    // 用户设备上包名
    @SerializedName("packageName")
    private val packageName: String = AppInfo.getPackageName(),

    // apk的版本号
    @SerializedName("versionCode")
    private val versionCode: Int = AppInfo.getVersionCode(),

    @SerializedName("systemLang")
    private val systemLang: String? = null,

    @SerializedName("simMcc")
    private val simMcc: String? = null,

    @SerializedName("device")
    private val device: String = DeviceInfo.getDeviceName()
)
