package com.lanlatix.frame.util

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's package, version and name. */
object AppInfo {
    /** Read once: the installed package's version does not change while the process runs. */
    private val info: PackageInfo by lazy {
        AppUtil.getContext().packageManager.getPackageInfo(AppUtil.getContext().packageName, 0)
    }

    private fun packageInfo(): PackageInfo = info

    @JvmStatic
    fun getPackageName(): String = AppUtil.getContext().packageName

    @get:JvmName("packageNameValue")
    val packageName: String get() = getPackageName()

    @JvmStatic
    fun packageName(): String = getPackageName()

    /** The app's id towards the servers: its package name. */
    @JvmStatic
    fun getAppId(): String = getPackageName()

    @JvmStatic
    fun getVersionCode(): Int = PackageInfoCompat.getLongVersionCode(packageInfo()).toInt()

    @get:JvmName("versionCodeValue")
    val versionCode: Int get() = getVersionCode()

    @JvmStatic
    fun versionCode(): Int = getVersionCode()

    @JvmStatic
    fun getAppVersionCode(): Int = getVersionCode()

    /** The version the client reports to the servers: its version code. */
    @JvmStatic
    fun getClientVersion(): Int = getVersionCode()

    @JvmStatic
    fun getVersionName(): String = packageInfo().versionName ?: ""

    private val deviceIdService by lazy { com.lanlatix.alrivio.createDeviceIdService() }

    /** The id the server knows this install by (the same one login and statistics send). */
    fun deviceId(): String = deviceIdService.getDeviceId()

    @get:JvmName("versionNameValue")
    val versionName: String get() = getVersionName()

    @JvmStatic
    fun getAppName(): String = AppUtil.getContext().applicationInfo.loadLabel(AppUtil.getContext().packageManager).toString()

    @get:JvmName("appNameValue")
    val appName: String get() = getAppName()

    @JvmStatic
    fun packageManager(): PackageManager? = AppUtil.getContext().packageManager
}
