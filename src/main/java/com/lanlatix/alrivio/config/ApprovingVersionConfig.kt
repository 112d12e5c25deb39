/*
 * Picks the approved version code for the current flavor, lite or full, and checks whether the
 * running app's version is not above it.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.constant.ProductFlavor
import com.google.gson.annotations.SerializedName

/**
 * @Description 上架版本配置
 */
data class ApprovingVersionConfig(
    @SerializedName("android")
    private val android: String,
    @SerializedName("android_lite")
    private val androidLite: String,
) {
    fun getVersionCode(): Int {
        val config = if (ProductFlavor.isLite()) {
            androidLite
        } else {
            android
        }
        // Unparsable values fall back to the app's own code, making isVersionApproved true.
        return config.toIntOrNull() ?: AppInfo.getVersionCode()
    }

    fun isVersionApproved(): Boolean {
        // 当前版本号不大于配置的上架版本号
        return AppInfo.getVersionCode() <= getVersionCode()
    }
}
