package com.lanlatix.frame.statistics

import android.content.Context
import android.os.Bundle
import okhttp3.OkHttpClient

/** Told of each event as it is reported. */
fun interface StatisticsListener {
    fun onReport(eventName: String, params: Bundle)
}

/**
 * What the statistics need from the app: who and where the user is (added to every event), where
 * events go by default, and the app's context and HTTP client for the reporters.
 */
interface StatisticsConfig {
    fun country(): String
    fun localUid(): String
    fun micMode(): Int?
    fun httpClient(): OkHttpClient
    fun reportTypeList(): List<ReportType>
    fun flavorCode(): String
    fun logUploadUrl(): String
    val languageCode: String
    fun isAttributionDisabled(): Boolean
    fun context(): Context
    fun setListener(listener: StatisticsListener?)
    fun channel(): String
    fun roomOwnerUid(): Long?
    fun gender(): Int?
    val uid: Long
    fun deviceId(): String
}
