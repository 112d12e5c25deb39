package com.lanlatix.alrivio.config

import preference.CachedPreferenceService

object GlobalConfigLocalService : CachedPreferenceService({ globalConfigLocalServiceInit() }) {

    // The strings are the stored preference keys, so renaming one drops values already saved. The
    // second argument is the default when nothing is stored.
    private val configMapProperty = PrefFlagProperty("configMap", "")
    var configMap by configMapProperty

    private val offlineH5EnableProperty = PrefFlagProperty("offlineH5Enable", true)
    var offlineH5Enable by offlineH5EnableProperty

    private val offlineH5LoadEnableProperty = PrefFlagProperty("offlineH5LoadEnable", true)
    var offlineH5LoadEnable by offlineH5LoadEnableProperty
}
