/*
 * A preference-backed store for global config state, kept through CachedPreferenceService and read
 * and written through delegated properties.
 */
package com.lanlatix.alrivio.config

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

/** The store of the global config cache: the private "pref_global_config" file. */
internal fun globalConfigLocalServiceInit(): SharedPreferences =
    AppUtil.getContext().getSharedPreferences("pref_global_config", Context.MODE_PRIVATE)

object GlobalConfigLocalService : CachedPreferenceService({ globalConfigLocalServiceInit() }) {

    // Stored under the key "configMap" and reads as an empty string until something is written.
    private val configMapProperty = PrefFlagProperty("configMap", "")
    var configMap by configMapProperty

    // Both offline H5 flags read as true while their keys are absent.
    private val offlineH5EnableProperty = PrefFlagProperty("offlineH5Enable", true)
    var offlineH5Enable2 by offlineH5EnableProperty

    private val offlineH5LoadEnableProperty = PrefFlagProperty("offlineH5LoadEnable", true)
    var offlineH5LoadEnable2 by offlineH5LoadEnableProperty
}
