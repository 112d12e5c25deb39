/*
 * Stores per-account string preferences, fbAccount and loginType, in private "pref_account" shared
 * preferences, each defaulting to empty.
 */
package com.lanlatix.alrivio.account

import android.content.Context
import preference.CachedPreferenceService as BasePreference
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule as AccountSession

/**
 * The second lambda supplies the current session uid as a string.
 */
object AccountLocalService : BasePreference({
    AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE)
}, { "${AccountSession.getUid()}" }) {
    var fbAccount by PreferenceDelegate("key_fb_account", "")
    var loginType by PreferenceDelegate("key_login_type", "")
}
