/*
 * Keeps the last show time of the unregistered push in a private preferences file, with 0 as the
 * default when it was never shown.
 */
package com.lanlatix.alrivio.account.register.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

object RegisterLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_register", Context.MODE_PRIVATE) }
) {

    val lastPushShowTimePref = PrefFlagProperty("key_last_register_push_show_time", 0L)

    /**
     * 记录展示未注册push的时间
     */
    var lastRegisterPushShowTime by lastPushShowTimePref
}
