/*
 * Decides whether the device's WebView core should be upgraded, and opens the store listing for
 * Android System WebView. The core version is read once from a BaseWebView and kept in a
 * file-level cache, so every later check reuses it. Thresholds come from the first cached global
 * config entry, parsed as JSON. isCoreVersionOutdated falls back to 70 when no config exists.
 * isUpgradeRequired answers false unless the device passes isDeviceCapable and a configured
 * upgrade version is present.
 */
package com.lanlatix.alrivio.webview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.MemoryUtils
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.WebViewVersionGlobalConfig
import com.lanlatix.alrivio.config.globalConfigManager

/**
 * Process-wide cache, filled by whichever BaseWebView is queried first and never cleared.
 */
private var cachedWebCoreVersion: Int? = null

private fun getUpgradeConfig(): WebViewVersionGlobalConfig? {
    val upgradeVersions: List<String>? = globalConfigManager.getCachedConfigs(
        GlobalConfigType.GLOBAL_WEBVIEW_UPGRADE_VERSION
    )
    // Only the first config string is parsed; a missing or empty list passes null to fromJson2.
    return upgradeVersions?.firstOrNull().fromJson2(WebViewVersionGlobalConfig::class.java)
}

private fun getWebViewCoreVersion(view: BaseWebView): Int {
    val cached = cachedWebCoreVersion
    if (cached != null) return cached
    val version = view.getWebCoreVersion()
    cachedWebCoreVersion = version
    return version
}

fun isPackageInstalled(packageName: String): Boolean {
    // Without a package manager the package is treated as installed.
    val pm: PackageManager = AppInfo.packageManager() ?: return true
    return try {
        // Only NameNotFoundException maps to false; any other exception propagates to the caller.
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * 判断WebView的版本是否需要升级。
 *
 * @return 是否需要升级，true: 需要, false: 不需要
 */
fun BaseWebView.isCoreVersionOutdated(): Boolean {
    val coreVersion = getWebViewCoreVersion(this)
    // For example, core 65 with no config gives 65 < 70, so the core is outdated.
    val upgradeVersion = getUpgradeConfig()?.webviewForceUpgradeVersion ?: 70
    return coreVersion < upgradeVersion
}

/**
 * 判断WebViewCore是否需要升级。
 *
 * @return 是否需要升级，true: 需要, false: 不需要
 */
fun BaseWebView.isUpgradeRequired(): Boolean {
    if (!isDeviceCapable()) return false
    // A missing config or field means no upgrade is suggested, unlike the default of 70 above.
    val coreUpgradeVersion = getUpgradeConfig()?.webviewUpgradeVersion ?: return false
    return getWebViewCoreVersion(this) < coreUpgradeVersion
}

/**
 * 从内存、CPU等方面判断手机是否具备足够能力升级WebView版本。
 *
 * 满足以下条件：
 * 1. Android 8.0 (API 26) 及以上系统
 * 2. 支持64位应用
 * 3. WebView版本小于89
 * 4. 最低RAM大于等于8GB
 *
 * @return 是否具备升级能力，true: 可以升级, false: 不建议升级
 */
fun BaseWebView.isDeviceCapable(): Boolean {
    // 1. 检查Android版本，要求 API 26 (Android 8.0) 及以上
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return false
    }

    // 2. 检查是否支持64位应用
    if (Build.SUPPORTED_64_BIT_ABIS.isEmpty()) {
        return false
    }

    // 3. 检查WebView版本，低于89才允许升级
    if (getWebViewCoreVersion(this) >= 89) {
        return false
    }

    // 4. 检查最低RAM，要求8GB及以上
    return MemoryUtils.getTotalMemory() >= 8L * 1024 * 1024 * 1024 // 8GB in bytes
}

/**
 * 打开Google Play商店中的Android System WebView应用。
 */
fun Context.openWebViewInStore() {
    val packageName = "com.google.android.webview"
    // If the Play Store app is present, a market URI is pinned to it with NEW_TASK so a
    // non-activity Context can start it; otherwise the web listing opens in any handler without
    // that flag.
    if (isPackageInstalled("com.android.vending")) {
        val uri = "market://details?id=$packageName".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setPackage("com.android.vending")
        ContextCompat.startActivity(this, intent, null)
    } else {
        val storeUri = "https://play.google.com/store/apps/details?id=$packageName".toUri()
        ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, storeUri), null)
    }
}
