package com.lanlatix.alrivio.config

import android.content.pm.PackageManager
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.frame.util.AppUtil

/**
 * The app's identity towards its server (App.appConfig(), read by the network config): the id is
 * the package name, the key the manifest's meta-data "app_key" (empty when the build sets none).
 */
class AppConfig {
    fun getAppId(): String = AppInfo.getAppId()

    fun getAppKey(): String {
        val context = AppUtil.getContext()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("app_key").orEmpty()
    }
}
