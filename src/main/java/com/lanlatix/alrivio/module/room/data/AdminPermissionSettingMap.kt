/*
 * Holds a Gson-filled map from integer keys to on/off flags, and equality, hashing and text output
 * all depend on that single map.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

/**
 *  @suppress
 */
class AdminPermissionSettingMap {
    /**
     * Because this is lateinit, reading it before Gson or a caller sets it throws
     * UninitializedPropertyAccessException, and so do equals, hashCode and toString.
     */
    @SerializedName("configMap")
    lateinit var configMap: Map<Int, Boolean>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdminPermissionSettingMap) return false
        if (configMap != other.configMap) return false
        return true
    }

    override fun hashCode(): Int {
        return configMap.hashCode()
    }

    override fun toString(): String {
        return "AdminPermissionSettingMap(configMap=$configMap)"
    }
}
