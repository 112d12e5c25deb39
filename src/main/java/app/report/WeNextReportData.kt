/*
 * Flat report record that Gson serializes with snake_case keys. One instance carries the app,
 * device, network, user and event fields for a single reported action.
 */
package app.report

import com.google.gson.annotations.SerializedName

/**
 * networkAvailable, background, organicInstall and gender are Int, so they serialize as JSON
 * numbers. Every property is a var, so an instance can be updated before it is serialized, and the
 * data class equality covers all fields.
 */
data class WeNextReportData(
    @SerializedName("platform")
    var platform: String,
    @SerializedName("app")
    var app: String,
    @SerializedName("app_channel")
    var appChannel: String,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("device_id")
    var deviceId: String,
    @SerializedName("region")
    var region: String,
    @SerializedName("country_code")
    var countryCode: String,
    @SerializedName("language_code")
    var languageCode: String,
    @SerializedName("version_code")
    var versionCode: Int,
    @SerializedName("version_name")
    var versionName: String,
    @SerializedName("network_type")
    var networkType: String,
    @SerializedName("network_operator")
    var networkOperator: String,
    @SerializedName("network_available")
    var networkAvailable: Int,
    @SerializedName("device_name")
    var deviceName: String,
    @SerializedName("os_version")
    var osVersion: String,
    @SerializedName("api_level")
    var apiLevel: Int,
    @SerializedName("background")
    var background: Int,
    @SerializedName("organic_install")
    var organicInstall: Int,
    @SerializedName("action")
    var action: String,
    @SerializedName("event_id")
    var eventId: String,
    @SerializedName("event_time")
    var eventTime: Long,
    @SerializedName("event_value")
    var eventValue: String,
    @SerializedName("gender")
    var gender: Int,
)
