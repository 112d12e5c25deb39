/*
 * Treats the device as MIUI when reading any one of three MIUI system properties gives a non-null
 * value.
 */
package com.lanlatix.frame.util

object MiuiUtil {
    @JvmStatic
    fun isMiui(): Boolean {
        return SystemPropertyUtil.getProperty("ro.miui.ui.version.code", null) != null
            || SystemPropertyUtil.getProperty("ro.miui.ui.version.name", null) != null
            || SystemPropertyUtil.getProperty("ro.miui.internal.storage", null) != null
    }
}
