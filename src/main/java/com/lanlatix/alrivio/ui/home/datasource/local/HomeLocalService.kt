package com.lanlatix.alrivio.ui.home.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

/**
 * What the last login said about the home screen: the tab type to open on, and the returning-user
 * (backflow) flag. 0 is stored for "not given".
 */
object HomeLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_home", Context.MODE_PRIVATE) }
) {

    private var homeTabType by PrefFlagProperty("key_home_tab", 0)

    private var backflow by PrefFlagProperty("key_backflow_flag", 0)

    var homeTab: Int?
        get() = homeTabType.takeIf { it != 0 }
        set(value) {
            homeTabType = value ?: 0
        }

    var backflowFlag: Int?
        get() = backflow.takeIf { it != 0 }
        set(value) {
            backflow = value ?: 0
        }

    fun getLastTabType(): Int = homeTabType

    /** A user who comes back after a long absence gets the returning-user reward. */
    fun isUserReturn(): Boolean = backflowFlag != null
}
