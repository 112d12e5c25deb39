/*
 * Keeps one backup host string in private "pref_backup_host" shared preferences, obtained from the
 * application context.
 */
package com.lanlatix.alrivio.network.host

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService as BasePreference

object BackupHostLocalService : BasePreference({
    AppUtil.appContext.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE)
}) {

    // Reads as an empty string when nothing has been stored.
    var backupHost: String by PreferenceDelegate("key_backup_host", "")
}
