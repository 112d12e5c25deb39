/*
 * Bundles sound and vibration settings, language, window geometry, session endpoints and a
 * snapshot of app, device, network and user details into one object, with Gson SerializedName keys
 * setting the JSON field names. Callers supply only sound, vibration, language, view size and safe
 * area. Every other field falls back to a default read from app-wide singletons and utility
 * functions.
 */
package app.zalvovo

import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.MemoryUtils
import com.lanlatix.frame.util.apiLevel
import com.lanlatix.frame.util.deviceName
import com.lanlatix.frame.util.osVersion
import com.lanlatix.frame.util.getNetworkOperator
import com.lanlatix.frame.util.getNetworkType
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.zalvovo.data.CocosViewSize
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName
import app.AppHolder
import country.CountryProvider
import app.channel.ChannelHelper

/**
 * Kotlin evaluates each default expression whenever the constructor runs without that argument, so
 * values such as networkAvailable, networkType or countryCode describe the moment of construction.
 * copy() reuses the stored values instead of reading them again, so a fresh instance is needed to
 * pick up changes. countryCode takes the current profile's country and falls back to
 * CountryProvider when selfUserInfo is null, and in that case region is null as well.
 * organicInstall is true exactly when AttributionModule.isEnabled() returns false.
 */
data class CocosWindowViewData(
    @SerializedName("sound_open")
    val soundOpen: Boolean,
    @SerializedName("vibrate_open")
    val vibrateOpen: Boolean,
    @SerializedName("lang_code")
    val langCode: String,
    @SerializedName("view_size")
    val viewSize: CocosViewSize,
    @SerializedName("safe_area")
    val safeArea: CocosWindowSafeArea,
    @SerializedName("token")
    val token: String = "",
    @SerializedName("baseUrl")
    val baseUrl: String = "",
    @SerializedName("room_id")
    val roomId: Long = 0L,
    @SerializedName("app_name")
    val appName: String = AppHolder.appName,
    @SerializedName("scheme_host")
    val schemeHost: String = Router.inst.schemeHost(""),
    @SerializedName("ws_url")
    val wsUrl: String = "",
    @SerializedName("package_name")
    val packageName: String = AppInfo.packageName,
    @SerializedName("report_url")
    val reportUrl: String = "https://api-log-upload.example/api/log",
    @SerializedName("app")
    val app: String = "0",
    @SerializedName("app_channel")
    val appChannel: String = ChannelHelper.getChannelName(),
    @SerializedName("background")
    val background: Int = 1,
    @SerializedName("country_code")
    val countryCode: String = ProfileModule.instance.selfUserInfo?.country ?: CountryProvider.countryCode,
    @SerializedName("device_id")
    val deviceId: String = App.Companion.instance().deviceIdService.deviceId(),
    @SerializedName("device_name")
    val deviceName: String = MemoryUtils.deviceName(),
    @SerializedName("network_available")
    val networkAvailable: Boolean = isNetworkAvailable(),
    @SerializedName("network_operator")
    val networkOperator: String = getNetworkOperator(),
    @SerializedName("network_type")
    val networkType: String = getNetworkType(),
    @SerializedName("organic_install")
    val organicInstall: Boolean = !AttributionModule.isEnabled(),
    @SerializedName("os_version")
    val osVersion: String = MemoryUtils.osVersion(),
    @SerializedName("api_level")
    val apiLevel: Int = MemoryUtils.apiLevel(),
    @SerializedName("platform")
    val platform: String = AppHolder.platform,
    @SerializedName("region")
    val region: String? = ProfileModule.instance.selfUserInfo?.region,
    @SerializedName("uid")
    val uid: Long = ProfileModule.instance.selfUserId,
    @SerializedName("version_code")
    val versionCode: Int = AppInfo.versionCode,
    @SerializedName("version_name")
    val versionName: String = AppInfo.versionName
)
