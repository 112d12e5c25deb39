/*
 * Decides whether the running build meets a server-sent minimum version code, comparing
 * AppInfo.versionCode against the threshold for the current product flavor.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.constant.ProductFlavor
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GhostCheckConfig(
    @SerializedName("google_min_version")
    @GsonNullable
    val googleMinVersion: Long?,
    @SerializedName("lite_min_version")
    val liteMinVersion: Long?,
) {
    /**
     * Returns false when the flavor's minimum is null or the flavor is neither of the two checked;
     * for example, a minimum of 120 with a versionCode of 119 gives false.
     */
    fun isVersionSupported(): Boolean {
        return if (ProductFlavor.isLama()) {
            googleMinVersion != null && AppInfo.versionCode >= googleMinVersion
        } else if (ProductFlavor.isLite()) {
            liteMinVersion != null && AppInfo.versionCode >= liteMinVersion
        } else {
            false
        }
    }

}
